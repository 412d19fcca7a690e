/*
 * A VoidResult wrapper whose success and error calls pass straight through to the wrapped result,
 * adding no behavior of its own.
 */
package io.flutter.plugin.platform;

import billing.ChannelError;
import billing.VoidResult;

/**
 * Forwards a channel call's result to the VoidResult it was built with.
 */
public final class ResultForwarder implements VoidResult {
    public final VoidResult result;

    public ResultForwarder(VoidResult result, int kind) {
        this.result = result;
    }

    @Override
    public void success() {
        this.result.success();
    }

    @Override
    public void error(ChannelError failure) {
        this.result.error(failure);
    }
}
