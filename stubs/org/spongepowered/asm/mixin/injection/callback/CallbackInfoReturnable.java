// Stand-in for SpongePowered Mixin's CallbackInfoReturnable: a CallbackInfo that carries the target's return value.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public CallbackInfoReturnable(String id, boolean cancellable) {
        super(id, cancellable);
    }

    public CallbackInfoReturnable(String id, boolean cancellable, R returnValue) {
        super(id, cancellable);
        this.returnValue = returnValue;
    }

    /** The value the target returns (at RETURN/TAIL: the value it was about to return). */
    public R getReturnValue() {
        return returnValue;
    }

    /** Sets the value the target returns and cancels the rest of it. */
    public void setReturnValue(R returnValue) {
        cancel();
        this.returnValue = returnValue;
    }
}
