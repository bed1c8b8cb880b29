package com.example.examplemod.item.custom;

import com.example.examplemod.client.music.MP4MusicManager;
import com.example.examplemod.entity.JeffEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * On the client each use plays the next song (sneaking stops the music); on the server the
 * player's Jeffs within 16 blocks start dancing.
 */
public class MP4PlayerItem extends Item {
    public MP4PlayerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.f_46443_) {
            if (player.m_6144_()) MP4MusicManager.stop();
            else MP4MusicManager.playNext();
        } else if (!player.m_6144_()) {
            level.m_6443_(JeffEntity.class, player.m_20191_().m_82400_(16.0), jeff -> jeff.m_21830_(player))
                    .forEach(JeffEntity::triggerMp4Dance);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
