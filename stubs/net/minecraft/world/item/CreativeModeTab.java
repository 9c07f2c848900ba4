// Stand-in for Minecraft's CreativeModeTab: a titled tab whose display items a generator lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public interface Output {
        void m_246342_(ItemStack stack); // accept(stack)

        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); } // accept(item)
    }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output); // accept
    }

    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    private List<ItemStack> displayItems = List.of();

    private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.title = title;
        this.icon = icon;
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }

    public void m_269498_(ItemDisplayParameters parameters) { // buildContents
        List<ItemStack> items = new ArrayList<>();
        // The output only appends to a list, so duplicate stacks are kept, whereas Minecraft's
        // display builder throws on them.
        generator.m_257865_(parameters, items::add);
        displayItems = List.copyOf(items);
    }

    public List<ItemStack> m_261235_() { return displayItems; } // getDisplayItems

    public static class Builder {
        private Component title = Component.m_237113_("");
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (parameters, output) -> {};

        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; } // icon

        public Builder m_257941_(Component title) { this.title = title; return this; } // title

        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; } // displayItems

        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, icon, generator); } // build
    }
}
