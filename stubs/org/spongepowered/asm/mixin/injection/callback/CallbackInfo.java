// Stand-in for SpongePowered Mixin's CallbackInfo: handed to an @Inject handler, lets it cancel the target.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private final String id;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String id, boolean cancellable) {
        this.id = id;
        this.cancellable = cancellable;
    }

    /** The target method's name. */
    public String getId() {
        return id;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Makes the target return right after the handler; only for cancellable injections. */
    public void cancel() {
        if (!cancellable) {
            throw new IllegalStateException("Injection into " + id + " is not cancellable (set cancellable = true)");
        }
        cancelled = true;
    }
}
