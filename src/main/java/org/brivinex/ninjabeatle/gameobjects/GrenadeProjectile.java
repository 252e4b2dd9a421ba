/*
 * Makes a grenade burst when it retires. After the normal die() steps, it reuses up to eight idle
 * plain or heavy-hammer projectiles from the scene's pool as fragments, placing each one at the
 * grenade's position with its own preset velocity. No fragments appear if the grenade dies off the
 * screen.
 */
package org.brivinex.ninjabeatle.gameobjects;

import java.util.Iterator;

import org.brivinex.ninjabeatle.GameScene;
import org.brivinex.ninjabeatle.MainActivity;

public class GrenadeProjectile  extends BasicProjectile {

    //these are used to determine how fast/where to move the frag of grenades when grenade explodes
    private final float[] fragXVelocities={6,-6,6,-6,7,0,-7,0};
    private final float[] fragYVelocities={6,-6,-6,6,0,7,0,-11};


    public GrenadeProjectile(float x, float y, float width, float height, GameScene scene) {
        super(x, y, width, height, scene);
    }

    @Override
    protected void die() {
        super.die();

        // Bursts off the left, right or top edge are skipped, so fragments never spawn outside the
        // visible field.
        if (x > MainActivity.GAME_WIDTH || y < 0 || x < 0)
            return;

        Iterator<BasicProjectile> it = scene.getProjectiles().iterator();
        int numberOfFrags = 0;
        while (it.hasNext()) {
            BasicProjectile frag = it.next();            
            
            if(isNotAllowedToActivate(frag)){
                continue;
            }

            // Reset comes first because init() overwrites the position and spin; setProjecting
            // must come after the velocities because it computes spin from them.
            frag.init();

            frag.setX(x);

            frag.setY(y);

            frag.setConstantVelocityX(fragXVelocities[numberOfFrags]);
            frag.setConstantVelocityY(fragYVelocities[numberOfFrags]);

            frag.setOn(true);

            frag.setProjecting(true);

            numberOfFrags++;

            // The loop stops after eight fragments so the velocity index never runs past the
            // arrays. With fewer idle projectiles, fewer fragments fly.
            if(numberOfFrags == fragXVelocities.length){
                break;
            }            
        }
    
    }

    protected boolean isNotAllowedToActivate(BasicProjectile frag){
        // This reads as (not plain and not heavy hammer) or already flying. The exact class match
        // excludes grenades and every other subclass, so a burst never sets off further grenades,
        // and projectiles in flight are left alone.
        return !frag.getClass().equals(BasicProjectile.class) &&
                    !frag.getClass().equals(HeavyHammerProjectile.class) ||
                    frag.isProjecting();
    }
}
