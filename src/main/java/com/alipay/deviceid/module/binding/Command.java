package com.alipay.deviceid.module.binding;

/**
 * A command that a binding runs when its view is clicked. The click adapters take this type, so
 * every command name the bindings use (ConditionalAction, BindingCommand, ClickCommand,
 * ReplyCommand, ScopedConditionalAction) reaches them.
 */
public interface Command<T> {

    /**
     * Runs the command for the given value, normally the clicked view.
     */
    void execute(T value);
}
