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
     * Each constructor sets only one of voidAction and valueAction, so only the matching a() or a(T) ever runs an
     * action.
     */
    private Action0 voidAction;
    private Action1<T> valueAction;

    private Func0<Boolean> condition;

    public ConditionalActionImpl(Action0 voidAction)
    {
        this.voidAction = voidAction;
    }

    public ConditionalActionImpl(Action1<T> valueAction)
    {
        this.valueAction = valueAction;
    }

    public void a()
    {
        if (voidAction != null && canRun())
        {
            voidAction.call();
        }
    }

    public void a(T value)
    {
        if (valueAction != null && canRun())
        {
            valueAction.call(value);
        }
    }

    /**
     * With no condition set, the action always runs.
     */
    private boolean canRun()
    {
        if (condition == null)
        {
            // 没有定义条件，直接返回true
            return true;
        }

        return condition.call();
    }
}
