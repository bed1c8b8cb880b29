// Stand-in host (not the game, Forge or GeckoLib): the start example the README runs.
package host;

import com.example.examplemod.JeffMod;
import com.example.examplemod.entity.JeffEntity;
import com.example.examplemod.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * Loads the mod, starts a server level with a player, who uses jeffmod:jeff_spawner on a grass block, tames the new Jeff with
 * a raw cod and sneak-clicks him; the world ticks 100 times; then the messages the player got are printed (the mod's log
 * lines print as they are logged).
 */
public class Example {
    public static void main(String[] args) {
        // Under `mvn -q exec:java` the mod logs through Maven's own simple logger, which -q turns down to errors.
        System.setProperty("org.slf4j.simpleLogger.log." + JeffMod.class.getPackageName(), "info");
        Host host = Host.start();
        ServerPlayer player = host.addPlayer(host.mc.m_91094_().m_92546_());
        BlockPos ground = new BlockPos(0, 63, 0);
        host.level.m_46597_(ground, Blocks.f_50440_.m_49966_());
        player.m_6034_(0.5, 64, 3.5);

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.JEFF_SPAWNER.get()));
        host.useItemOn(player, InteractionHand.MAIN_HAND, ground, Direction.UP);
        JeffEntity jeff = host.level.allEntities().stream().filter(e -> e instanceof JeffEntity).map(e -> (JeffEntity) e)
                .findFirst().orElseThrow(() -> new IllegalStateException("the spawner made no Jeff"));

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42526_));
        host.rightClick(player, jeff, InteractionHand.MAIN_HAND);
        player.setShiftKeyDown(true);
        host.rightClick(player, jeff, InteractionHand.MAIN_HAND);
        player.setShiftKeyDown(false);
        host.tick(100);

        System.out.println("Messages to " + player.m_7755_().getString() + ":");
        player.messages.forEach(message -> System.out.println("  " + message.getString()));
    }
}
