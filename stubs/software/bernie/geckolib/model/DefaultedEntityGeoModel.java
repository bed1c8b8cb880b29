// Stand-in for GeckoLib 4 software.bernie.geckolib.model.DefaultedEntityGeoModel: plain replacement so the mod runs off-game; not GeckoLib's code.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** Files named after the asset path p: geo/entity/p.geo.json, textures/entity/p.png, animations/entity/p.animation.json. */
public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation model, texture, animation;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) {
        String ns = assetSubpath.m_135827_(), path = assetSubpath.m_135815_();
        model = new ResourceLocation(ns, "geo/entity/" + path + ".geo.json");
        texture = new ResourceLocation(ns, "textures/entity/" + path + ".png");
        animation = new ResourceLocation(ns, "animations/entity/" + path + ".animation.json");
    }

    @Override
    public ResourceLocation getModelResource(T animatable) { return model; }

    @Override
    public ResourceLocation getTextureResource(T animatable) { return texture; }

    @Override
    public ResourceLocation getAnimationResource(T animatable) { return animation; }
}
