// Stand-in for Forge's RegistryObject: a handle to an object a DeferredRegister fills on RegisterEvent.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public T get() { // throws until its registry's RegisterEvent has run
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + id);
    }

    public ResourceLocation getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    void updateReference(IForgeRegistry<?> registry) {
        value = (T) registry.getValue(id);
    }
}
