// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.Entity: plain replacement so the mod runs off-game; not the game's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** No physics: m_6478_ moves by the vector as given, nothing collides and nothing falls. */
public abstract class Entity {
    private static int nextId;
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final EntityType<?> type;
    private Level level;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    private Vec3 position = Vec3.f_82478_, deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot, xRot;
    public double f_19854_, f_19856_;
    public float f_19859_, f_19789_;
    public int f_19797_, f_19802_;
    public boolean f_19794_, f_19812_, f_19862_, f_19863_;
    @Nullable private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable private Entity vehicle;
    private boolean silent, noGravity, invulnerable, invisible, shiftKeyDown;
    private int airSupply = 300;
    private float maxUpStep;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    /** The stand-in has no wire protocol: nothing sends this packet. */
    public Packet<ClientGamePacketListener> m_5654_() { throw new UnsupportedOperationException("no wire protocol in the stand-in"); }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    /** Plain host helper: the level this entity now lives in. */
    public void setLevel(Level level) { this.level = level; }

    public RandomSource m_217043_() { return f_19796_; }

    public DamageSources m_269291_() { return DAMAGE_SOURCES; }

    public void m_8119_() { m_6075_(); }

    /**
     * This stub only stores the previous x, z and yaw and counts the tick; the game's version also
     * updates fluid, fire and portal state.
     */
    public void m_6075_() {
        f_19854_ = m_20185_();
        f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19797_++;
    }

    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (vehicle != null) vehicle.m_7332_(this);
    }

    public void m_7332_(Entity passenger) { passenger.m_6034_(m_20185_(), m_20186_() + m_20206_() * 0.75, m_20189_()); }

    // ---- position, motion, rotation, box
    public Vec3 m_20182_() { return position; }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    /**
     * Always 0.85 of the type's height here; the game lets each entity set its own eye height,
     * 1.62 for standing players.
     */
    public double m_20188_() { return m_20186_() + m_20206_() * 0.85; }

    public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        float w = m_20205_() / 2;
        bb = new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
    }

    public void m_6478_(MoverType type, Vec3 move) { m_6034_(m_20185_() + move.f_82479_, m_20186_() + move.f_82480_, m_20189_() + move.f_82481_); }

    public void m_19920_(float speed, Vec3 input) {
        double len = input.m_82556_();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1 ? input.m_82541_() : input).m_82490_(speed);
        double sin = Math.sin(yRot * Math.PI / 180), cos = Math.cos(yRot * Math.PI / 180);
        m_20256_(deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin));
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    protected void m_19915_(float yRot, float xRot) {
        this.yRot = yRot % 360.0F;
        this.xRot = xRot % 360.0F;
    }

    public void m_5616_(float yHeadRot) {}

    public void m_5618_(float yBodyRot) {}

    public Vec3 m_20154_() {
        double pitch = xRot * Math.PI / 180, yaw = -yRot * Math.PI / 180;
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public AABB m_20191_() { return bb; }

    public final void m_20011_(AABB bb) { this.bb = bb; }

    public final float m_20205_() { return type.width; }

    public final float m_20206_() { return type.height; }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }

    public double m_20280_(Entity e) { return m_20238_(e.m_20182_()); }

    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }

    /** On the ground when the block under the feet is neither air nor water. */
    public boolean m_20096_() {
        BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.01, m_20189_());
        return !level.m_8055_(below).m_60795_() && !level.m_6425_(below).m_205070_(FluidTags.f_13131_);
    }

    /**
     * Only the block at the feet is tested here; the game keeps a flag set by fluid contact of the
     * whole box each tick.
     */
    public boolean m_20069_() { return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_); }

    /**
     * The game also counts rain and bubble columns; here only water counts.
     */
    public boolean m_20072_() { return m_20069_(); }

    public void m_274367_(float step) { maxUpStep = step; }

    // ---- flags
    public void m_20225_(boolean silent) { this.silent = silent; }

    public boolean m_20068_() { return noGravity; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_20147_() { return invulnerable; }

    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean m_20145_() { return invisible; }

    public void m_6842_(boolean invisible) { this.invisible = invisible; }

    public boolean m_6144_() { return shiftKeyDown; }

    /** Plain host helper: whether the entity sneaks. */
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public int m_20146_() { return airSupply; }

    public void m_20301_(int air) { airSupply = air; }

    public int m_6062_() { return 300; }

    public boolean m_6087_() { return false; }

    public boolean m_6094_() { return false; }

    // ---- removal
    public boolean m_6084_() { return !m_213877_(); }

    public final boolean m_213877_() { return removalReason != null; }

    /**
     * Unlike the game, a later call overwrites the first reason, and the entity stops riding
     * whatever the reason.
     */
    public void m_142687_(RemovalReason reason) {
        removalReason = reason;
        m_20153_();
        m_8127_();
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }

    // ---- riding
    public boolean m_20329_(Entity vehicle) {
        // Unlike the game's default, which lets a vehicle take one passenger, a vehicle here takes
        // any number of passengers.
        if (vehicle == this.vehicle || vehicle == this) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_7332_(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void m_20153_() { List.copyOf(passengers).forEach(Entity::m_8127_); }

    public final List<Entity> m_20197_() { return List.copyOf(passengers); }

    @Nullable public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }

    public boolean m_20160_() { return !passengers.isEmpty(); }

    @Nullable public Entity m_20202_() { return vehicle; }

    @Nullable public LivingEntity m_6688_() { return null; }

    // ---- interaction, damage, sounds, messages
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_7822_(byte id) {}

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    /**
     * Always the type's name; the game shows a custom name first when one is set.
     */
    public Component m_7755_() { return Component.m_237115_(type.m_20675_()); }

    public void m_213846_(Component message) {}

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        item.m_32010_(10);
        level.m_7967_(item);
        return item;
    }

    /** As the game: a copy of this entity (through save and load) joins the destination; this one is removed. */
    @Nullable
    public Entity m_5489_(ServerLevel destination) {
        if (m_213877_() || destination == level) return null;
        // The copy keeps x, y and z; the game places it where the destination's portal logic says.
        Entity copy = type.m_20615_(destination);
        if (copy == null) return null;
        copy.m_20258_(m_20240_(new CompoundTag()));
        m_142687_(RemovalReason.CHANGED_DIMENSION);
        destination.m_7967_(copy);
        return copy;
    }

    /**
     * Writes fewer keys than the game, which also saves air, fire, fall distance and more.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", list(DoubleTag.m_128500_(m_20185_()), DoubleTag.m_128500_(m_20186_()), DoubleTag.m_128500_(m_20189_())));
        tag.m_128365_("Motion", list(DoubleTag.m_128500_(deltaMovement.f_82479_), DoubleTag.m_128500_(deltaMovement.f_82480_),
                DoubleTag.m_128500_(deltaMovement.f_82481_)));
        tag.m_128365_("Rotation", list(FloatTag.m_128566_(yRot), FloatTag.m_128566_(xRot)));
        tag.m_128362_("UUID", uuid);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128379_("Silent", silent);
        tag.m_128379_("NoGravity", noGravity);
        m_7380_(tag);
        return tag;
    }

    private static ListTag list(Tag... tags) {
        ListTag list = new ListTag();
        list.addAll(List.of(tags));
        return list;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6), motion = tag.m_128437_("Motion", 6), rotation = tag.m_128437_("Rotation", 5);
        m_7678_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2), rotation.m_128775_(0), rotation.m_128775_(1));
        m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        invulnerable = tag.m_128471_("Invulnerable");
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        m_7378_(tag);
    }
}
