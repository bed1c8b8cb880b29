// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.ThrowableProjectile: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity.projectile;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Each tick: hits (m_6532_) the first entity or solid block along its motion, moves, then drag 0.99 (0.8 in water) and gravity 0.03. */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = findHit(m_20182_(), m_20184_());
        if (hit != null) m_6532_(hit);
        // Rotation is never updated here, while the game turns the projectile to face its motion
        // each tick.
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        v = v.m_82490_(m_20069_() ? 0.8 : 0.99);
        m_20256_(m_20068_() ? v : v.m_82520_(0, -0.03, 0));
    }

    @Nullable
    private HitResult findHit(Vec3 from, Vec3 motion) {
        Vec3 to = from.m_82549_(motion);
        List<Entity> near = m_9236_().m_6249_(this, new AABB(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_)
                .m_82400_(2.0), this::m_5603_);
        int steps = 1 + (int) (motion.m_82553_() / 0.1);
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.m_82549_(motion.m_82490_((double) i / steps));
            for (Entity e : near) if (e.m_20191_().m_82400_(0.3).m_82390_(p)) return new EntityHitResult(e);
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            // Any non-air block that is not water counts as a hit here, including lava and blocks
            // with no collision shape, while the game's ray clip tests collision shapes and
            // ignores fluids.
            if (!m_9236_().m_8055_(pos).m_60795_() && !m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_))
                return new BlockHitResult(p, face(motion), pos, false);
        }
        return null;
    }

    private static Direction face(Vec3 m) {
        double x = Math.abs(m.f_82479_), y = Math.abs(m.f_82480_), z = Math.abs(m.f_82481_);
        if (y >= x && y >= z) return m.f_82480_ > 0 ? Direction.DOWN : Direction.UP;
        if (x >= z) return m.f_82479_ > 0 ? Direction.WEST : Direction.EAST;
        return m.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH;
    }
}
