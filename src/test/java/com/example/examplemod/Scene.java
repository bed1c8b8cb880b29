package com.example.examplemod;

import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.entity.ModEntities;
import host.Host;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/** A fresh world on the stand-in host: a grass floor at y 63, the owner at (0.5, 64, 3.5) and, once tamed, his Jeff beside him. */
public class Scene {
    public final Host host = Host.start();
    public final ServerPlayer owner;

    public Scene() {
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-24, 63, -24), new BlockPos(24, 63, 24)))
            host.level.m_46597_(pos, Blocks.f_50440_.m_49966_());
        owner = host.addPlayer("Owner");
        owner.m_6034_(0.5, 64, 3.5);
    }

    /** A Jeff at (0.5, 64, 0.5), tamed by the owner with a raw cod as the game does. */
    public JeffEntity tamedJeff() {
        JeffEntity jeff = wildJeff();
        hold(owner, net.minecraft.world.item.Items.f_42526_);
        host.rightClick(owner, jeff, InteractionHand.MAIN_HAND);
        owner.messages.clear();
        return jeff;
    }

    public JeffEntity wildJeff() {
        JeffEntity jeff = ModEntities.JEFF.get().m_20615_(host.level);
        jeff.m_6034_(0.5, 64, 0.5);
        host.level.m_7967_(jeff);
        return jeff;
    }

    /** An entity of the given type standing on the floor at (x, 64, z). */
    public <T extends Entity> T spawn(net.minecraft.world.entity.EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(host.level);
        entity.m_6034_(x, 64, z);
        host.level.m_7967_(entity);
        return entity;
    }

    public ItemStack hold(ServerPlayer player, Item item) {
        ItemStack stack = new ItemStack(item);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    public InteractionResult click(Entity entity) {
        return host.rightClick(owner, entity, InteractionHand.MAIN_HAND);
    }

    public List<String> messages() {
        return owner.messages.stream().map(Component::getString).toList();
    }

    public boolean said(String part) {
        return messages().stream().anyMatch(m -> m.contains(part));
    }

    public long recorded(String prefix) {
        return host.level.recorded.stream().filter(l -> l.startsWith(prefix)).count();
    }
}
