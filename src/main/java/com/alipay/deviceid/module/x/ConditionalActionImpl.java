package com.alipay.deviceid.module.x;

import com.alipay.deviceid.module.binding.ConditionalAction;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 有条件的动作
 */
public class ConditionalActionImpl<T> extends ConditionalAction<T>
{
    /**
     * Each constructor sets only one of a and b, so only the matching a() or a(T) ever runs an
     * action.
     */
    private Action0 a;
    private Action1<T> b;

    private Func0<Boolean> c;

    public ConditionalActionImpl(Action0 voidAction)
    {
        this.a = voidAction;
    }

    public ConditionalActionImpl(Action1<T> valueAction)
    {
        this.b = valueAction;
    }

    public void a()
    {
        if (a != null && b())
        {
            a.call();
        }
    }

    public void a(T value)
    {
        if (b != null && b())
        {
            b.call(value);
        }
    }

    /**
     * With no condition set, the action always runs.
     */
    private boolean b()
    {
        if (c == null)
        {
            // 没有定义条件，直接返回true
            return true;
        }

        return c.call();
    }
}
