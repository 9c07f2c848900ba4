// Stand-in for Forge's LazyOptional: an Optional whose value is computed on first use.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private Supplier<? extends T> supplier; // null once resolved
    private T value;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    /** A supplier giving null makes an empty optional. */
    public static <T> LazyOptional<T> of(Supplier<? extends T> supplier) { return new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(() -> null); }

    public Optional<T> resolve() {
        if (supplier != null) {
            // A null result just leaves this empty, where Forge's LazyOptional throws
            // IllegalStateException.
            value = supplier.get();
            supplier = null;
        }
        return Optional.ofNullable(value);
    }

    public void ifPresent(Consumer<? super T> consumer) { resolve().ifPresent(consumer); }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) { return of(() -> resolve().map(mapper).orElse(null)); }

    public T orElse(T other) { return resolve().orElse(other); }
}
