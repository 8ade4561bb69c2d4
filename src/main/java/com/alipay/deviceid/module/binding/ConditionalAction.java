package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.ConditionalActionImpl;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Readable name of the conditional action {@link ConditionalActionImpl}. x.ConditionalActionImpl extends this class, so a binding may
 * hold either one under this type. One built here hands its action to a ConditionalActionImpl, which does the work:
 * a no-argument action runs on a(), a value action on a(T).
 */
public class ConditionalAction<T> implements BindingCommand<T>, ClickCommand<T>, ReplyCommand<T>,
        ScopedConditionalAction<T> {

    private final ConditionalActionImpl<T> action;

    /**
     * For ConditionalActionImpl, which keeps its own actions and overrides a() and a(T).
     */
    protected ConditionalAction() {
        this.action = null;
    }

    public ConditionalAction(Action0 voidAction) {
        this.action = new ConditionalActionImpl<>(voidAction);
    }

    public ConditionalAction(Action1<T> valueAction) {
        this.action = new ConditionalActionImpl<>(valueAction);
    }

    public void a() {
        if (action != null) {
            action.a();
        }
    }

    public void a(T value) {
        if (action != null) {
            action.a(value);
        }
    }

    /**
     * Only one of the two actions is ever set, so exactly that one runs.
     */
    @Override
    public void execute(T value) {
        a();
        a(value);
    }
}
