// Stand-in for Minecraft's InstrumentItem (the goat horn): playing it sounds and puts it on cooldown.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class InstrumentItem extends Item {
    public InstrumentItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Always one fixed sound and a 140-tick cooldown; Minecraft takes both from the stack's
        // instrument.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("minecraft", "item.goat_horn.sound.0")), SoundSource.RECORDS, 16.0F, 1.0F);
        player.m_36335_().m_41524_(this, 140);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
}
