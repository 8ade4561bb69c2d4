package com.alipay.deviceid.module.binding;

/**
 * Name under which some bindings hold a click command. ConditionalAction (and so x.ConditionalActionImpl) implements
 * it; the click adapters run it through {@link Command#execute}.
 */
public interface ClickCommand<T> extends Command<T> {
}
