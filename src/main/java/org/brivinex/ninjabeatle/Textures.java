/*
 * Loads every game texture into static fields in one call, grouping them into texture atlases. The
 * title image gets an atlas of its own, backgrounds 1 and 2 share one, and each later background
 * gets its own. All characters, projectiles and pickups go into the shared sprites atlas. Each
 * texture is inserted before its atlas's complete call. The fields stay null until load has run,
 * and MainActivity.onLoadComplete calls it before building the GameScene.
 */
package org.brivinex.ninjabeatle;

import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.TextureAtlas;

/**
 * A static holder: textures are shared with no instance, and calling load again replaces every
 * field with new Texture objects.
 */
public class Textures {
    public static Texture wacky;

    public static Texture background1;

    public static Texture background2;

    public static Texture background3;

    public static Texture background4;

    public static Texture background5;

    public static Texture background6;

    public static Texture background7;

    public static Texture background8;

    public static Texture background9;

    public static Texture background10;

    public static Texture grapeman;

    public static Texture smallBird;

    public static Texture uglySnake;

    public static Texture uglySnake2;

    public static Texture throwingGuy;

    public static Texture toughThrowingGuy;

    public static Texture jumpthrowguy1;

    public static Texture jumpthrowguy2;

    public static Texture ninja;

    public static Texture bang1;

    public static Texture grenade;

    public static Texture superGrenade;

    public static Texture sproutGrenade;

    public static Texture spit1;

    public static Texture spit2;

    public static Texture oneUp;

    public static Texture dhead;

    public static Texture hammer0;

    public static Texture hammer1;

    public static Texture hammer2;

    public static Texture hammer3;

    public static Texture hammer4;

    public static Texture hammer5;

    public static Texture hammer6;

    public static Texture hammer7;

    public static Texture multiPill;

    public static Texture nepoez;

    public static TextureAtlas backgrounds;

    /**
     * The shared atlas is kept in a field, while the title and background atlases are held only in
     * locals inside load.
     */
    public static TextureAtlas sprites;

    public static void load() {
        // Every atlas follows the same order: create it, insert its textures, then call complete
        // once.
        TextureAtlas atlas = new TextureAtlas();
        wacky = new Texture("title1.png");
        atlas.insert(wacky);
        atlas.complete();

        // Backgrounds 1 and 2 share this atlas, and backgrounds 3 to 10 each get their own below.
        TextureAtlas atlas1 = new TextureAtlas();
        background1 = new Texture("background1.png");
        atlas1.insert(background1);
        background2 = new Texture("background2.png");
        atlas1.insert(background2);
        atlas1.complete();

        TextureAtlas atlas2 = new TextureAtlas();
        background3 = new Texture("background3.png");
        atlas2.insert(background3);
        atlas2.complete();

        TextureAtlas atlas3 = new TextureAtlas();
        background4 = new Texture("background4.png");
        atlas3.insert(background4);
        atlas3.complete();

        TextureAtlas atlas4 = new TextureAtlas();
        background5 = new Texture("background5.png");
        atlas4.insert(background5);
        atlas4.complete();

        TextureAtlas atlas5 = new TextureAtlas();
        background6 = new Texture("background6.png");
        atlas5.insert(background6);
        atlas5.complete();

        TextureAtlas atlas6 = new TextureAtlas();
        background7 = new Texture("background7.png");
        atlas6.insert(background7);
        atlas6.complete();

        TextureAtlas atlas7 = new TextureAtlas();
        background8 = new Texture("background8.png");
        atlas7.insert(background8);
        atlas7.complete();

        TextureAtlas atlas8 = new TextureAtlas();
        background9 = new Texture("background9.png");
        atlas8.insert(background9);
        atlas8.complete();

        TextureAtlas atlas9 = new TextureAtlas();
        background10 = new Texture("background10.png");
        atlas9.insert(background10);
        atlas9.complete();

        sprites = new TextureAtlas();
        // The two numbers give the frame grid as columns and rows: grapeman has 3 frames in one
        // row and throwingGuy has 10. Textures built from a file name alone are single images.
        grapeman = new Texture("grapeman.png", 3, 1);
        sprites.insert(grapeman);
        smallBird = new Texture("smallBird.png", 4, 1);
        sprites.insert(smallBird);
        uglySnake = new Texture("uglySnake.png", 4, 1);
        sprites.insert(uglySnake);
        uglySnake2 = new Texture("uglySnake2.png", 4, 1);
        sprites.insert(uglySnake2);
        // The ninja field reads nb.png, split into 5 frames across.
        ninja = new Texture("nb.png", 5, 1);
        sprites.insert(ninja);
        throwingGuy = new Texture("throwingGuy.png", 10, 1);
        sprites.insert(throwingGuy);
        toughThrowingGuy = new Texture("toughThrowingGuy.png", 10, 1);
        sprites.insert(toughThrowingGuy);
        jumpthrowguy1 = new Texture("jumpthrowguy1.png", 10, 1);
        sprites.insert(jumpthrowguy1);
        jumpthrowguy2 = new Texture("jumpthrowguy2.png", 10, 1);
        sprites.insert(jumpthrowguy2);
        bang1 = new Texture("bang1.png");
        sprites.insert(bang1);
        grenade = new Texture("grenade.png");
        sprites.insert(grenade);
        superGrenade = new Texture("superGrenade.png");
        sprites.insert(superGrenade);
        sproutGrenade = new Texture("sproutGrenade.png");
        sprites.insert(sproutGrenade);
        spit1 = new Texture("spit1.png", 4, 1);
        sprites.insert(spit1);
        spit2 = new Texture("spit2.png", 4, 1);
        sprites.insert(spit2);
        // The oneUp field reads 1up.png as a single image.
        oneUp = new Texture("1up.png");
        sprites.insert(oneUp);

        // The eight hammer pill images, 0 to 7, are separate single-frame textures, each in its
        // own field.
        hammer0 = new Texture("hammerPill0.png");
        sprites.insert(hammer0);
        hammer1 = new Texture("hammerPill1.png");
        sprites.insert(hammer1);
        hammer2 = new Texture("hammerPill2.png");
        sprites.insert(hammer2);
        hammer3 = new Texture("hammerPill3.png");
        sprites.insert(hammer3);
        hammer4 = new Texture("hammerPill4.png");
        sprites.insert(hammer4);
        hammer5 = new Texture("hammerPill5.png");
        sprites.insert(hammer5);
        hammer6 = new Texture("hammerPill6.png");
        sprites.insert(hammer6);
        hammer7 = new Texture("hammerPill7.png");
        sprites.insert(hammer7);

        multiPill = new Texture("multiPill.png");
        sprites.insert(multiPill);

        // dhead and nepoez are strips of 4 and 5 frames, inserted last, before the atlas is
        // completed.
        dhead = new Texture("dhead.png", 4, 1);
        sprites.insert(dhead);
        nepoez = new Texture("nepoez.png", 5, 1);
        sprites.insert(nepoez);

        // complete is called once, after the last insert, so every sprite above is in the shared
        // atlas.
        sprites.complete();
    }

}
