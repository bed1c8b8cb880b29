// Stand-in host (not the game, Forge or GeckoLib): a client with its integrated server, for the example and the tests.
package host;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

/**
 * Loads the mod (once per JVM) and starts a fresh integrated server: levels that tick, players, and the client view
 * (Minecraft with its ClientLevel sharing the entities of the local player's level, its player, screen and crosshair).
 * The helpers start things as the game does: client side first where the game runs both sides.
 */
public final class Host {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129783_();
    public final Minecraft mc = Minecraft.m_91087_();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers;

    private Host() {
        mc.m_91152_(null);
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        mc.f_91076_ = null;
        mc.m_91106_().played.clear();
        mc.m_91106_().playing.clear();
        mc.f_91061_.particles.clear();
        for (KeyMapping key : ModLoader.KEY_MAPPINGS) {
            key.setDown(false);
            while (key.m_90859_()) ;
        }
        renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    public static Host start() {
        ModLoader.load();
        return new Host();
    }

    /** A player joins the overworld; the first one is the client's own player. */
    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(server, level, name);
        level.m_7967_(player);
        server.m_6846_().add(player);
        if (mc.f_91074_ == null) mc.f_91074_ = player;
        syncClientLevel();
        return player;
    }

    /** The client view follows its player into the level he is in. */
    private void syncClientLevel() {
        if (mc.f_91074_ != null && (mc.f_91073_ == null || mc.f_91073_.m_46472_() != mc.f_91074_.m_9236_().m_46472_()))
            mc.f_91073_ = new ClientLevel(mc.f_91074_.m_9236_());
    }

    private Level clientLevel(Player player) {
        syncClientLevel();
        return player == mc.f_91074_ ? mc.f_91073_ : new ClientLevel(player.m_9236_());
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            clientTick();
        }
    }

    public void clientTick() {
        syncClientLevel();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (mc.f_91080_ != null) mc.f_91080_.m_86600_();
        mc.f_91061_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Runs the client side on a copy of the held stack (the client's own copy), then puts the real stack back. */
    private <R> R onClient(Player player, InteractionHand hand, Supplier<R> action) {
        ItemStack real = player.m_21120_(hand);
        player.m_21008_(hand, real.m_41777_());
        try {
            return action.get();
        } finally {
            player.m_21008_(hand, real);
        }
    }

    /** Right-click with the hand in the air: the item's use on the client view, then on the server. */
    public InteractionResult useItem(ServerPlayer player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        onClient(player, hand, () -> stack.m_41720_().m_7203_(clientLevel(player), player, hand));
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
        if (result.m_19095_() != stack) player.m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }

    /** Right-click on a block face: the item's useOn on the client view, then on the server; a pass goes on to useItem. */
    public InteractionResult useItemOn(ServerPlayer player, InteractionHand hand, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResult client = onClient(player, hand, () -> stack.m_41720_().m_6225_(context(clientLevel(player), player, hand, hit)));
        InteractionResult server = stack.m_41720_().m_6225_(context(player.m_9236_(), player, hand, hit));
        return client == InteractionResult.PASS ? useItem(player, hand) : server;
    }

    private static UseOnContext context(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return new UseOnContext(level, player, hand, player.m_21120_(hand), hit) {};
    }

    /** Right-click on an entity: the server's interactOn (entity first, then the held item); a pass goes on to useItem. */
    public InteractionResult rightClick(ServerPlayer player, Entity entity, InteractionHand hand) {
        InteractionResult result = player.m_36157_(entity, hand);
        return result.m_19077_() ? result : useItem(player, hand);
    }

    /** Runs a command line as the player (what a clicked chat command does). */
    public int runCommand(ServerPlayer player, String line) {
        return server.m_129892_().m_230957_(new CommandSourceStack(player), line);
    }

    /** Puts the entity under the client's crosshair (null: nothing). */
    public void crosshair(@Nullable Entity entity) {
        mc.f_91076_ = entity;
    }

    /** A key goes down: to the open screen, else to the key mappings on it. */
    public void keyDown(int keyCode) {
        if (mc.f_91080_ != null) mc.f_91080_.m_7933_(keyCode, 0, 0);
        else for (KeyMapping key : ModLoader.KEY_MAPPINGS) if (key.m_90832_(keyCode, 0)) key.setDown(true);
    }

    public void keyUp(int keyCode) {
        for (KeyMapping key : ModLoader.KEY_MAPPINGS) if (key.m_90832_(keyCode, 0)) key.setDown(false);
        if (mc.f_91080_ != null) mc.f_91080_.m_7920_(keyCode, 0, 0);
    }

    /** Presses the mapping's key and runs a client tick, where key handlers consume the click; the key stays held. */
    public void pressKey(KeyMapping key) {
        keyDown(key.keyCode());
        clientTick();
    }

    public void releaseKey(KeyMapping key) {
        keyUp(key.keyCode());
    }

    private Screen screen() {
        return Objects.requireNonNull(mc.f_91080_, "no screen is open");
    }

    public GuiGraphics renderScreen(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen().m_88315_(graphics, mouseX, mouseY, 0);
        return graphics;
    }

    public boolean click(double mouseX, double mouseY, int button) {
        return screen().m_6375_(mouseX, mouseY, button);
    }

    public boolean scroll(double mouseX, double mouseY, double delta) {
        return screen().m_6050_(mouseX, mouseY, delta);
    }

    /** Renders the HUD: the overlay render event on the game bus. */
    public GuiGraphics renderHud() {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
        return graphics;
    }

    /** Renders the entity through the renderer registered for its type (none: the game cannot draw it) and returns that renderer. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> render(T entity) {
        EntityRenderer<T> renderer = (EntityRenderer<T>) renderers.get(entity.m_6095_());
        if (renderer == null) throw new IllegalStateException("No renderer registered for " + entity.m_6095_());
        renderer.m_7392_(entity, entity.m_146908_(), 0, new PoseStack(), new MultiBufferSource() {}, 0xF000F0);
        return renderer;
    }

    /** A particle made by the client's particle engine (as the client level's addParticle does), or null without a provider. */
    @Nullable
    public Particle spawnParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        syncClientLevel();
        return mc.f_91061_.createParticle(options, mc.f_91073_, x, y, z, xd, yd, zd);
    }
}
