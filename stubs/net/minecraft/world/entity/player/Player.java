// Stand-in for Minecraft's Player: inventory, abilities, food, item cooldowns, experience levels and stats.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final String name;
    private boolean scoping;
    public int f_36078_; // experienceLevel
    @javax.annotation.Nullable public net.minecraft.world.entity.projectile.FishingHook f_36083_; // fishing

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    public String name() { return name; }

    public Inventory m_150109_() { return inventory; } // getInventory

    public Abilities m_150110_() { return abilities; } // getAbilities

    public FoodData m_36324_() { return foodData; } // getFoodData

    public ItemCooldowns m_36335_() { return cooldowns; } // getCooldowns

    public abstract GameType gameMode();

    public boolean m_7500_() { return gameMode() == GameType.CREATIVE; } // isCreative

    @Override
    public boolean m_5833_() { return gameMode() == GameType.SPECTATOR; } // isSpectator

    /**
     * Luck is fixed at 0 here, whereas Minecraft returns the player's luck attribute.
     */
    public float m_36336_() { return 0.0F; } // getLuck

    public boolean m_150108_() { return scoping; } // isScoping

    public void setScoping(boolean scoping) { this.scoping = scoping; }

    public void m_36399_(float exhaustion) { // causeFoodExhaustion
        // Exhaustion is added on both client and server here, whereas Minecraft adds it on the
        // server only.
        if (!abilities.f_35934_) foodData.m_38703_(exhaustion);
    }

    public void m_6749_(int levels) { // giveExperienceLevels
        f_36078_ = Math.max(0, f_36078_ + levels);
    }

    public void m_5706_(net.minecraft.world.entity.Entity target) { m_7327_(target); } // attack

    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); } // awardStat

    public int stat(Stat<?> stat) { return stats.getOrDefault(stat, 0); }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return inventory.bySlot(slot); } // getItemBySlot

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.setBySlot(slot, stack); } // setItemSlot

    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) { // drop
        if (stack.m_41619_()) return null;
        // The dropped item gets no pickup delay and no motion here, whereas Minecraft's drop sets
        // a 40-tick delay and throws the item forward.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + m_20192_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    @Override
    protected void aiStep() {
        super.aiStep();
        if (m_9236_().f_46443_) return;
        foodData.m_38710_(this);
        cooldowns.m_41518_();
        for (ItemEntity item : m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82400_(1.0), item -> true)) {
            item.m_6123_(this);
        }
    }

    @Override
    public void m_8119_() { // tick: Forge's PlayerTickEvent around the player's tick
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
