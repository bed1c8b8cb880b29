package com.example.examplemod.entity;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;

public class JeffEntity extends TamableAnimal implements GeoEntity {
    private static final EntityDataAccessor<Integer> DATA_VARIANT =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_JEFF_ULTIMATE_CHARGE =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_JEFF_LEVEL =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_JEFF_XP =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_POINTS =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_HEALTH =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_AQUA =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_HEAL =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_BITE =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_ITS_JEFF =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_UPGRADE_CUTENESS =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_MOOD =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_CURRENT_REQUEST =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<String> DATA_FAVORITE_FOOD =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135030_);

  private static final EntityDataAccessor<Boolean> DATA_EATING =
    SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135035_);

private static final EntityDataAccessor<Integer> DATA_TREASURE_FETCH_PHASE =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

private static final EntityDataAccessor<Integer> DATA_DANCE_VARIANT =
        SynchedEntityData.m_135353_(JeffEntity.class, EntityDataSerializers.f_135028_);

    private int completedRequestCount = 0;
private BlockPos recoveryBedPos = null;
    private String recoveryBedDimension = "";
    private boolean recoveryReady = false;
    private boolean remembersFirstFish = false;
    private boolean remembersFirstHug = false;
    private boolean remembersFirstOcean = false;
    private int fetchCompletedCount = 0;
    private int mood = 50;

    private int treasureFetchPhase = 0;
    private Item favoriteFood = Items.f_42526_;
    private int currentRequest = 0;
private final Set<UUID> trustedPlayers = new HashSet<>();
/**
 * The backpack has 30 slots. Slot 0 decides the saddle state on load.
 */
private final NonNullList<ItemStack> backpackItems = NonNullList.m_122780_(30, ItemStack.f_41583_);

    private boolean hasAxleyPlushie = false;

    // ======== DANCE SYNC (CLIENT + SERVER) ========

private void setDanceVariant(int v) {
    this.f_19804_.m_135381_(DATA_DANCE_VARIANT, v);
}

private int getDanceVariant() {
    return this.f_19804_.m_135370_(DATA_DANCE_VARIANT);
}

public int getItsJeffUpgradeLevel() {
    return this.f_19804_.m_135370_(DATA_UPGRADE_ITS_JEFF);
}

public int getCutenessUpgradeLevel() {
    return this.f_19804_.m_135370_(DATA_UPGRADE_CUTENESS);
}

public void setAquaUpgradeLevel(int level) {
    // Upgrade levels are kept between 0 and 5.
    this.f_19804_.m_135381_(DATA_UPGRADE_AQUA, Math.max(0, Math.min(5, level)));
}

private void setTreasureFetchPhase(int phase) {
        // The field and the synced value are both set here. The getter reads the synced value.
        this.treasureFetchPhase = phase;
        this.f_19804_.m_135381_(DATA_TREASURE_FETCH_PHASE, phase);
    }

  private int getTreasureFetchPhase() {
        return this.f_19804_.m_135370_(DATA_TREASURE_FETCH_PHASE);
    }

public void setHealUpgradeLevel(int level) {
    this.f_19804_.m_135381_(DATA_UPGRADE_HEAL, Math.max(0, Math.min(5, level)));
}

public void setBiteUpgradeLevel(int level) {
    this.f_19804_.m_135381_(DATA_UPGRADE_BITE, Math.max(0, Math.min(5, level)));
}

public void setItsJeffUpgradeLevel(int level) {
    this.f_19804_.m_135381_(DATA_UPGRADE_ITS_JEFF, Math.max(0, Math.min(5, level)));
}

public void setCutenessUpgradeLevel(int level) {
    this.f_19804_.m_135381_(DATA_UPGRADE_CUTENESS, Math.max(0, Math.min(5, level)));
}

public int getHealthUpgradeLevel() {
    return this.f_19804_.m_135370_(DATA_UPGRADE_HEALTH);
}

public boolean upgradeHealth() {
    if (this.m_9236_().f_46443_) return false;
    // A point is spent only if one is available. Healing by 25 follows the raised level.
    if (getUpgradePoints() <= 0) return false;
    setUpgradePoints(getUpgradePoints() - 1);
    setHealthUpgradeLevel(getHealthUpgradeLevel() + 1);
    this.m_5634_(25.0F);
    if (this.m_269323_() instanceof Player player) {
        player.m_5661_(Component.m_237113_("Jeff Health upgraded! Max HP: " + (int) this.m_21233_()), true);
    }
    return true;
}

private void setCurrentRequest(int request) {
    // The field and the synced value are both set here. The getter reads the synced value.
    this.currentRequest = request;
    this.f_19804_.m_135381_(DATA_CURRENT_REQUEST, request);
}

public int getCurrentRequest() {
    return this.f_19804_.m_135370_(DATA_CURRENT_REQUEST);
}

public boolean isEating() {
    return this.f_19804_.m_135370_(DATA_EATING);
}

public void setEating(boolean eating) {
    this.f_19804_.m_135381_(DATA_EATING, eating);
}

public void setHealthUpgradeLevel(int level) {
        this.f_19804_.m_135381_(DATA_UPGRADE_HEALTH, Math.max(0, level));
        // Each health upgrade adds 25 to a base of 250, so level 2 sets the attribute to 300.
        this.m_21051_(Attributes.f_22276_)
                .m_22100_(250.0D + (getHealthUpgradeLevel() * 25.0D));
    }

public int getXpNeededForNextLevel() {
        int level = getJeffLevel();
        // Each level needs 75 more XP than the last: level 1 needs 100, level 2 needs 175, level 3
        // needs 250.
        return 100 + ((level - 1) * 75);
    }

    private void setFavoriteFood(Item item) {
        this.favoriteFood = item;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        // The synced id is left unchanged when the item has no registry key.
        if (key != null) this.f_19804_.m_135381_(DATA_FAVORITE_FOOD, key.toString());
    }

    private Item getFavoriteFood() {
        Item item = ForgeRegistries.ITEMS.getValue(
                new ResourceLocation(this.f_19804_.m_135370_(DATA_FAVORITE_FOOD))
        );
        // Falls back to a fixed item when the synced id does not resolve.
        return item == null ? Items.f_42526_ : item;
    }

public void addJeffXp(int amount) {
        if (this.m_9236_().f_46443_) return;
        // Negative amounts count as 0, so this never takes XP away.
        int xp = getJeffXp() + Math.max(0, amount);
        // Levels up as many times as the XP allows. From level 1 with 0 XP, gaining 300 gives
        // 300-100=200 at level 2, then 200-175=25 at level 3, plus 2 upgrade points.
        while (xp >= getXpNeededForNextLevel()) {
            xp -= getXpNeededForNextLevel();
            setJeffLevel(getJeffLevel() + 1);
            setUpgradePoints(getUpgradePoints() + 1);
            if (this.m_269323_() instanceof Player p) {
                p.m_5661_(Component.m_237113_(
                        "Jeff leveled up! Level " + getJeffLevel() + " (+1 Upgrade Point)"
                ), true);
            }
        }
        setJeffXp(xp);
    }

    public void setJeffUltimateCharge(int charge) {
        // The charge is kept between 0 and 100.
        this.f_19804_.m_135381_(DATA_JEFF_ULTIMATE_CHARGE, Math.min(100, Math.max(0, charge)));
    }

public int getJeffLevel() {
        return this.f_19804_.m_135370_(DATA_JEFF_LEVEL);
    }

    public int getJeffXp() {
        return this.f_19804_.m_135370_(DATA_JEFF_XP);
    }

    public int getUpgradePoints() {
        return this.f_19804_.m_135370_(DATA_UPGRADE_POINTS);
    }

public void setJeffLevel(int level) {
        // The level never drops below 1.
        this.f_19804_.m_135381_(DATA_JEFF_LEVEL, Math.max(1, level));
    }

    public void setJeffXp(int xp) {
        // XP and points never go below 0.
        this.f_19804_.m_135381_(DATA_JEFF_XP, Math.max(0, xp));
    }

    public void setUpgradePoints(int points) {
        this.f_19804_.m_135381_(DATA_UPGRADE_POINTS, Math.max(0, points));
    }

public boolean upgradeSkill(String skillId) {
        // Nothing changes when the level's f_46443_ flag is set, so points and levels change on
        // one side only.
        if (this.m_9236_().f_46443_) return false;
        if (getUpgradePoints() <= 0) return false;

        // Matching ignores case. An unknown id or a skill already at 5 returns false and spends no
        // point.
        switch (skillId.toLowerCase()) {
            case "aqua" -> {
                if (getAquaUpgradeLevel() >= 5) return false;
                setAquaUpgradeLevel(getAquaUpgradeLevel() + 1);
            }
            case "heal" -> {
                if (getHealUpgradeLevel() >= 5) return false;
                setHealUpgradeLevel(getHealUpgradeLevel() + 1);
            }
            case "bite" -> {
                if (getBiteUpgradeLevel() >= 5) return false;
                setBiteUpgradeLevel(getBiteUpgradeLevel() + 1);
            }
            case "itsjeff" -> {
                if (getItsJeffUpgradeLevel() >= 5) return false;
                setItsJeffUpgradeLevel(getItsJeffUpgradeLevel() + 1);
            }
            case "cuteness" -> {
                if (getCutenessUpgradeLevel() >= 5) return false;
                setCutenessUpgradeLevel(getCutenessUpgradeLevel() + 1);
            }
            default -> {
                return false;
            }
        }

        // The point is spent only after a skill has actually gone up.
        setUpgradePoints(getUpgradePoints() - 1);
        return true;
    }

public JeffVariant getVariant() {
        return JeffVariant.byId(this.f_19804_.m_135370_(DATA_VARIANT));
    }

public void setVariant(JeffVariant variant) {
        this.f_19804_.m_135381_(DATA_VARIANT, variant.getId());
    }

public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("HasAxleyPlushie", this.hasAxleyPlushie);
        tag.m_128405_("UltimateCharge", getUltimateCharge());
        tag.m_128405_("Variant", getVariant().getId());
        tag.m_128405_("JeffUltimateCharge", getJeffUltimateCharge());
        tag.m_128405_("JeffLevel", getJeffLevel());
        tag.m_128405_("JeffXp", getJeffXp());
        tag.m_128405_("UpgradePoints", getUpgradePoints());
        tag.m_128405_("HealthUpgradeLevel", getHealthUpgradeLevel());
        tag.m_128405_("AquaUpgradeLevel", getAquaUpgradeLevel());
        tag.m_128405_("HealUpgradeLevel", getHealUpgradeLevel());
        tag.m_128379_("Saddled", isSaddled());
        tag.m_128379_("HasSunglasses", hasSunglasses());
        tag.m_128379_("HasBackpack", hasBackpack());
        tag.m_128379_("RemembersFirstFish", remembersFirstFish);
        tag.m_128379_("RemembersFirstHug", remembersFirstHug);
        tag.m_128379_("RemembersFirstOcean", remembersFirstOcean);
        tag.m_128405_("FetchCompletedCount", fetchCompletedCount);
        tag.m_128405_("BiteUpgradeLevel", getBiteUpgradeLevel());
        tag.m_128405_("ItsJeffUpgradeLevel", getItsJeffUpgradeLevel());
        tag.m_128405_("CompletedRequestCount", completedRequestCount);
        tag.m_128405_("CutenessUpgradeLevel", getCutenessUpgradeLevel());
        if (recoveryBedPos != null) {
            tag.m_128379_("HasRecoveryBed", true);
            tag.m_128405_("RecoveryBedX", recoveryBedPos.m_123341_());
            tag.m_128405_("RecoveryBedY", recoveryBedPos.m_123342_());
            tag.m_128405_("RecoveryBedZ", recoveryBedPos.m_123343_());
            tag.m_128359_("RecoveryBedDimension", recoveryBedDimension);
        }
        tag.m_128379_("Recovering", isRecovering());
        tag.m_128379_("RecoveryReady", recoveryReady);
        tag.m_128405_("RecoverySleepVariant", getRecoverySleepVariant());
        tag.m_128405_("JeffMood", getMood());
        Item savedFood = getFavoriteFood();
        if (ForgeRegistries.ITEMS.getKey(savedFood) != null) {
            tag.m_128359_("FavoriteFood", ForgeRegistries.ITEMS.getKey(savedFood).toString());
        }
        ListTag trustedList = new ListTag();
        for (UUID uuid : this.trustedPlayers) {
            CompoundTag trustedTag = new CompoundTag();
            trustedTag.m_128362_("UUID", uuid);
            trustedList.add(trustedTag);
        }
        tag.m_128365_("TrustedPlayers", trustedList);

        ListTag backpackList = new ListTag();
        for (int i = 0; i < this.backpackItems.size(); i++) {
            ItemStack stack = this.backpackItems.get(i);
            // Only non-empty stacks are written. Each one carries its slot index so the item
            // returns to the same slot on load.
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128405_("Slot", i);
                stack.m_41739_(itemTag);
                backpackList.add(itemTag);
            }
        }
        tag.m_128365_("BackpackItems", backpackList);
    }

public void m_7378_(CompoundTag tag) {
    super.m_7378_(tag);
    this.hasAxleyPlushie = tag.m_128471_("HasAxleyPlushie");
    setUltimateCharge(tag.m_128451_("UltimateCharge"));
    setVariant(JeffVariant.byId(tag.m_128451_("Variant")));
    setJeffUltimateCharge(tag.m_128451_("JeffUltimateCharge"));
    // A stored level of 0 or below loads as 1, because levels start at 1.
    setJeffLevel(tag.m_128451_("JeffLevel") <= 0 ? 1 : tag.m_128451_("JeffLevel"));
    setJeffXp(tag.m_128451_("JeffXp"));
    setUpgradePoints(tag.m_128451_("UpgradePoints"));
    setHealthUpgradeLevel(tag.m_128451_("HealthUpgradeLevel"));
    setSaddled(tag.m_128471_("Saddled"));
    setAquaUpgradeLevel(tag.m_128451_("AquaUpgradeLevel"));
    setHealUpgradeLevel(tag.m_128451_("HealUpgradeLevel"));
    setBiteUpgradeLevel(tag.m_128451_("BiteUpgradeLevel"));

    this.completedRequestCount = tag.m_128451_("CompletedRequestCount");

    this.remembersFirstFish = tag.m_128471_("RemembersFirstFish");
        this.remembersFirstHug = tag.m_128471_("RemembersFirstHug");
        this.remembersFirstOcean = tag.m_128471_("RemembersFirstOcean");
        this.fetchCompletedCount = tag.m_128451_("FetchCompletedCount");
        setHasBackpack(tag.m_128471_("HasBackpack"));
    setItsJeffUpgradeLevel(tag.m_128451_("ItsJeffUpgradeLevel"));
    setCutenessUpgradeLevel(tag.m_128451_("CutenessUpgradeLevel"));
    // Bed coordinates are read only when the flag was saved, which happens only when a bed
    // position was set.
    if (tag.m_128471_("HasRecoveryBed")) {
            this.recoveryBedPos = new BlockPos(
                    tag.m_128451_("RecoveryBedX"),
                    tag.m_128451_("RecoveryBedY"),
                    tag.m_128451_("RecoveryBedZ")
            );
            this.recoveryBedDimension = tag.m_128461_("RecoveryBedDimension");
        }
        setRecovering(tag.m_128471_("Recovering"));
        this.recoveryReady = tag.m_128471_("RecoveryReady");
        setRecoverySleepVariant(tag.m_128451_("RecoverySleepVariant"));
        // If the saved id no longer resolves to an item, or no id was saved, a new random
        // favourite is picked.
        if (tag.m_128441_("FavoriteFood")) {
            Item loadedFood = ForgeRegistries.ITEMS.getValue(
                    new ResourceLocation(tag.m_128461_("FavoriteFood"))
            );
            if (loadedFood != null) setFavoriteFood(loadedFood);
            else chooseRandomFavoriteFood();
        } else {
            chooseRandomFavoriteFood();
        }
        // When the key is missing, the field keeps its default of 50.
        if (tag.m_128441_("JeffMood")) {
            this.mood = tag.m_128451_("JeffMood");
            this.f_19804_.m_135381_(DATA_MOOD, this.mood);
        }
        this.trustedPlayers.clear();
        // Type 9 is an NBT list and 10 is a compound. Clearing first means a reload replaces the
        // trusted set rather than adding to it.
        if (tag.m_128425_("TrustedPlayers", 9)) {
            ListTag trustedList = tag.m_128437_("TrustedPlayers", 10);
            for (int i = 0; i < trustedList.size(); i++) {
                CompoundTag trustedTag = trustedList.m_128728_(i);
                if (trustedTag.m_128403_("UUID")) {
                    this.trustedPlayers.add(trustedTag.m_128342_("UUID"));
                }
            }
        }

        // Slots missing from the tag stay empty. Entries with a slot index outside 0 to 29 are
        // skipped.
        this.backpackItems.clear();
        if (tag.m_128425_("BackpackItems", 9)) {
            ListTag backpackList = tag.m_128437_("BackpackItems", 10);
            for (int i = 0; i < backpackList.size(); i++) {
                CompoundTag itemTag = backpackList.m_128728_(i);
                int slot = itemTag.m_128451_("Slot");
                if (slot >= 0 && slot < this.backpackItems.size()) {
                    this.backpackItems.set(slot, ItemStack.m_41712_(itemTag));
                    syncJeffArmorStack();
                    syncCosmeticStack();
                }
            }
        }
        // This runs after the backpack has loaded because it reads slot 0. It replaces the
        // "Saddled" value set earlier from the tag, so the saddle state always follows what sits
        // in slot 0.
        setSaddled(this.backpackItems.get(0).m_150930_(Items.f_42450_));
    }

public void m_6710_(LivingEntity target) {
    // Owners and trusted entities are never kept as targets. Choosing one clears the target
    // instead.
    if (target != null && (this.m_21830_(target) || isTrustedEntity(target))) {
        super.m_6710_((LivingEntity) null);
    } else {
        super.m_6710_(target);
    }
}

public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        super.m_6518_(level, difficulty, reason, data, tag);

        // Out of 100 rolls: 75 give NORMAL, 10 GOLD, 8 BLACK and the remaining 7 FLOWER, provided
        // the roll runs evenly over 0 to 99.
        int roll = this.f_19796_.m_188503_(100);
        if (roll < 75) {
            setVariant(JeffVariant.NORMAL);
        } else if (roll < 85) {
            setVariant(JeffVariant.GOLD);
        } else if (roll < 93) {
            setVariant(JeffVariant.BLACK);
        } else {
            setVariant(JeffVariant.FLOWER);
        }
        return data;
    }

}
