/*
 * Builds the game's whole object pool once: instantiateGameObjects asks addProjectiles and
 * addTargets for a count of each kind, and both go through create, which builds each object by
 * reflection, gives it its texture and adds it to the scene before it is appended to the caller's
 * list. The scene and the two lists therefore hold the same instances, 33 projectiles and 83
 * targets. Every class named here must have a public constructor taking (float, float, float,
 * float, GameScene), or setup stops with a RuntimeException.
 */
package org.brivinex.ninjabeatle;

import com.stickycoding.rokon.Texture;

import java.util.List;

import org.brivinex.ninjabeatle.gameobjects.AbstractGameObject;
import org.brivinex.ninjabeatle.gameobjects.BasicProjectile;
import org.brivinex.ninjabeatle.gameobjects.BasicTarget;
import org.brivinex.ninjabeatle.gameobjects.BasicTargetThrownObject;
import org.brivinex.ninjabeatle.gameobjects.ExtraWeaponPill;
import org.brivinex.ninjabeatle.gameobjects.GrenadePill;
import org.brivinex.ninjabeatle.gameobjects.GrenadeProjectile;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerPill;
import org.brivinex.ninjabeatle.gameobjects.HeavyHammerProjectile;
import org.brivinex.ninjabeatle.gameobjects.JumpingTarget;
import org.brivinex.ninjabeatle.gameobjects.JumpingThrowerTarget;
import org.brivinex.ninjabeatle.gameobjects.ObjectThrowingTarget;
import org.brivinex.ninjabeatle.gameobjects.SmallBirdTarget;
import org.brivinex.ninjabeatle.gameobjects.SmartJumpingThrowerTarget;
import org.brivinex.ninjabeatle.gameobjects.SproutingGrenadePill;
import org.brivinex.ninjabeatle.gameobjects.SproutingGrenades;
import org.brivinex.ninjabeatle.gameobjects.SuperGrenadePill;
import org.brivinex.ninjabeatle.gameobjects.SuperGrenadeProjectile;
import org.brivinex.ninjabeatle.gameobjects.ToughWalker;

/**
 * Creates every projectile and target once, each with its texture, sounds and the levels it may be
 * spawned in, and adds them to the scene: targets on layer 0, projectiles on layer 2.
 */
public class GameObjectSetup {

	private static final int TARGET_LAYER = 0;
	private static final int PROJECTILE_LAYER = 2;

	/**
	 * The lists are filled in call order, so projectiles holds the 10 basic shots first and then
	 * the 8 power shots at indexes 10 to 17.
	 */
	static void instantiateGameObjects(GameScene scene, List<BasicProjectile> projectiles, List<BasicTarget> targets) {
		// The basic and power shots also serve as a grenade's 8 fragments and a sprout's 7.
		addProjectiles(scene, projectiles, BasicProjectile.class, Textures.hammer0, 10);
		addProjectiles(scene, projectiles, HeavyHammerProjectile.class, Textures.hammer1, 8);
		addProjectiles(scene, projectiles, GrenadeProjectile.class, Textures.grenade, 5);
		addProjectiles(scene, projectiles, SuperGrenadeProjectile.class, Textures.superGrenade, 5);
		addProjectiles(scene, projectiles, SproutingGrenades.class, Textures.sproutGrenade, 5);

		// Levels are 1-based. Level L allows at least LevelData's creaturesAllowedInLevel[L - 1]
		// targets (16, 26, 37, 51, 58, 64, 71 and from level 8 on 77), or activateTarget would
		// never find one.
		addTargets(scene, targets, BasicTarget.class, Textures.grapeman, 12, 1, 10);
		addTargets(scene, targets, ExtraWeaponPill.class, Textures.multiPill, 2, 1, 10);
		addTargets(scene, targets, HeavyHammerPill.class, Textures.hammer1, 2, 1, 10);
		addTargets(scene, targets, JumpingTarget.class, Textures.uglySnake, 10, 2, 10);
		addTargets(scene, targets, SmallBirdTarget.class, Textures.smallBird, 10, 3, 10);
		addTargets(scene, targets, GrenadePill.class, Textures.grenade, 1, 3, 10);
		addTargets(scene, targets, ToughWalker.class, Textures.nepoez, 8, 4, 10);
		addTargets(scene, targets, ObjectThrowingTarget.class, Textures.throwingGuy, 6, 4, 10);
		addTargets(scene, targets, JumpingThrowerTarget.class, Textures.jumpthrowguy1, 6, 5, 10);
		addTargets(scene, targets, SuperGrenadePill.class, Textures.superGrenade, 1, 5, 10);
		// JumpingTarget is listed a second time with another texture and a later first level, so
		// these 6 are kept out of levels 2 to 5 by their level range, not by their class.
		addTargets(scene, targets, JumpingTarget.class, Textures.uglySnake2, 6, 6, 10);
		addTargets(scene, targets, SmartJumpingThrowerTarget.class, Textures.jumpthrowguy2, 6, 7, 10);
		addTargets(scene, targets, SproutingGrenadePill.class, Textures.sproutGrenade, 1, 7, 10);
		addTargets(scene, targets, ObjectThrowingTarget.class, Textures.toughThrowingGuy, 6, 8, 10);
		// only ever thrown by the jumping throwers
		addTargets(scene, targets, BasicTargetThrownObject.class, Textures.dhead, 6, 0, 0);
	}

	private static void addProjectiles(GameScene scene, List<BasicProjectile> projectiles,
			Class<? extends BasicProjectile> type, Texture texture, int count) {
		for (int i = 0; i < count; i++) {
			BasicProjectile projectile = create(scene, type, texture, PROJECTILE_LAYER);
			projectile.setStartSound(GameSounds.whoosh);
			projectile.setEndSounds(GameSounds.thud);
			projectile.setDestroySounds(GameSounds.hit);
			projectiles.add(projectile);
		}
	}

	private static void addTargets(GameScene scene, List<BasicTarget> targets, Class<? extends BasicTarget> type,
			Texture texture, int count, int firstLevel, int lastLevel) {
		for (int i = 0; i < count; i++) {
			BasicTarget target = create(scene, type, texture, TARGET_LAYER);
			target.setLevels(firstLevel, lastLevel);
			// instanceof also matches subclasses, so any kind extending ExtraWeaponPill gets
			// powerUp alone and no end sound, while every other kind plays ouch when it ends and
			// splat when destroyed.
			if (target instanceof ExtraWeaponPill) {
				target.setDestroySounds(GameSounds.powerUp);
			} else {
				target.setEndSounds(GameSounds.ouch);
				target.setDestroySounds(GameSounds.splat);
			}
			// ObjectThrowingTarget plays 0 as it throws; the jumpers 0 to jump, 1 to land, 2 to throw.
			if (target instanceof ObjectThrowingTarget) {
				target.setExtraSounds(GameSounds.spit);
			} else {
				// Every other kind, walkers and pills included, gets the three jump sounds;
				// playExtraSound skips an index past the array, so a kind that asks for none of
				// them plays none.
				target.setExtraSounds(GameSounds.jump, GameSounds.land, GameSounds.throwing);
			}
			targets.add(target);
		}
	}

	/**
	 * getConstructor finds only a public constructor with exactly these parameter types. A missing
	 * one, an abstract class or a constructor that throws all surface as
	 * ReflectiveOperationException and are rethrown unchecked, so startup fails at the first bad
	 * kind.
	 */
	private static <T extends AbstractGameObject> T create(GameScene scene, Class<T> type, Texture texture,
			int layer) {
		try {
			// The object starts at the origin, one texture tile wide and high, so an animated
			// strip is sized by a single frame rather than by the whole image.
			T object = type.getConstructor(float.class, float.class, float.class, float.class, GameScene.class)
					.newInstance(0f, 0f, texture.getTileWidth(), texture.getTileHeight(), scene);
			object.setTexture(texture);
			// The scene gets the object before addProjectiles or addTargets set its sounds and
			// levels; this order works because AbstractGameObject's constructor leaves it off and
			// at alpha 0.
			scene.add(layer, object);
			return object;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
