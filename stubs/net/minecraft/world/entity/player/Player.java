// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.player.Player: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** Plain host record: every chat, system and action-bar message this player got, in order. */
    public final List<Component> messages = new ArrayList<>();
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        f_36095_ = new InventoryMenu(inventory, !level.f_46443_, this);
        f_36096_ = f_36095_;
    }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    @Override public Component m_7755_() { return Component.m_237113_(name); }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    @Override public void m_213846_(Component message) { messages.add(message); }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /** Closes the open menu (its m_6877_ runs) and goes back to the inventory menu. */
    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    /** A right-click on the entity: its interaction first, then, only if that did not act, the held item's m_6880_ on a living entity. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.m_19077_()) return result;
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            result = stack.m_41720_().m_6880_(stack, this, living, hand);
            if (result.m_19077_()) return result;
        }
        return InteractionResult.PASS;
    }
}
