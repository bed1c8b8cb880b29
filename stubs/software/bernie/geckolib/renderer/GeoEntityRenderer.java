// Stand-in for GeckoLib 4 software.bernie.geckolib.renderer.GeoEntityRenderer: plain replacement so the mod runs off-game; not GeckoLib's code.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.GeckoLib;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

/**
 * Draws nothing: each render asks the model for its geometry, texture and animation files (a missing geometry or animation
 * file fails, as GeckoLib's cache has no entry for it), runs every controller once and records what was chosen.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    /** Animation names per controller, in controller order; null for a stopped controller. */
    public record Rendered(ResourceLocation model, ResourceLocation texture, ResourceLocation animation, Map<String, String> animations) {}

    protected final GeoModel<T> model;
    public final List<Rendered> rendered = new ArrayList<>();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public ResourceLocation m_5478_(T entity) { return model.getTextureResource(entity); }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        ResourceLocation geo = require(model.getModelResource(entity), "model");
        ResourceLocation animations = require(model.getAnimationResource(entity), "animation file");
        double dx = entity.m_20185_() - entity.f_19854_, dz = entity.m_20189_() - entity.f_19856_;
        boolean moving = entity instanceof LivingEntity && Math.sqrt(dx * dx + dz * dz) * 4 > 0.15;
        Map<String, String> chosen = new LinkedHashMap<>();
        for (AnimationController<T> controller : entity.getAnimatableInstanceCache().<T>getManagerForId(entity.m_19879_()).getAnimationControllers().values()) {
            RawAnimation animation = controller.process(new AnimationState<>(entity, moving));
            chosen.put(controller.getName(), animation == null ? null
                    : animation.getAnimationStages().stream().map(RawAnimation.Stage::animationName).collect(Collectors.joining(", ")));
        }
        rendered.add(new Rendered(geo, m_5478_(entity), animations, chosen));
    }

    private static ResourceLocation require(ResourceLocation location, String what) {
        if (!GeckoLib.isInitialized() || Minecraft.readResource("assets/" + location.m_135827_() + "/" + location.m_135815_()) == null)
            throw new IllegalStateException("Unable to find " + what + ": " + location);
        return location;
    }
}
