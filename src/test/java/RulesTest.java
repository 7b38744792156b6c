/*
 * Checks the game's rules by calling OACanvas.updateGame directly, one pass at a time, from the
 * test thread. Class setup starts one game and pauses it. Before each test, the state is set to
 * PAUSE again and resetGame gives a fresh war at MISSION_START. Tests set shared static fields
 * directly, such as the playfield position, counters, bonuses and bullets, then step and assert
 * what changed. The last two tests check TileBackground and ImageUtil.getScaledImage on their own
 * objects.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrilio.gamedev.mobile.canvas.Phone;
import com.lorrilio.gamedev.mobile.canvas.Properties;
import com.lorrilio.gamedev.mobile.gameobjects.SpriteGroup;
import com.lorrilio.gamedev.mobile.gameobjects.TileBackground;
import com.lorrilio.gamedev.mobile.records.HighScores;
import com.lorrilio.gamedev.mobile.utils.ImageUtil;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that play rests on. The game is paused, so its own loop leaves play alone, and each
 * test runs it a pass at a time.
 */
public class RulesTest {

    /**
     * This is the paused canvas that every test steps.
     */
    private static OACanvas game;

    @BeforeClass
    public static void startAndPause() throws InterruptedException {
        Game.newGame();
        Game.pause();
        game = (OACanvas) Phone.canvas;
    }

    @Before
    public void newWar() {
        // A test may leave the state elsewhere (the first one ends on THEEND), so PAUSE is set
        // again before resetting.
        Properties.state = Properties.PAUSE;
        game.resetGame();
        OACanvas.missionIndex = Status.MISSION_START;
    }

    /**
     * While paused, these calls are the only passes the game makes, so a test can count them
     * exactly.
     */
    private static void step(int passes) {
        for (int i = 0; i < passes; i++)
            game.updateGame();
    }

    @Test
    public void starsShortOfTheLevelsTargetFailTheMissionElseTheNextLevelBegins() {
        // These are the star targets for levels 0, 1 and 2.
        int[] targets = {20, 50, 100};
        for (int level = 0; level < 3; level++) {
            // the stars are counted once the boss at the top of the map is beaten
            OACanvas.playfield.y = 0;
            OACanvas.level = level;
            OACanvas.timer = 0;
            OACanvas.missionIndex = Status.MISSION_EVALUATE;
            // heroStar 1 is added to stars during the passes, so stars end one short of the
            // target; for level 0, 18 + 1 = 19 < 20, which fails the mission.
            OACanvas.stars = targets[level] - 2;
            OACanvas.heroStar = 1;
            step(10);
            assertEquals(targets[level] - 1, OACanvas.stars);
            assertEquals("level " + level, Status.MISSION_FAILED, OACanvas.missionIndex);

            // the failed mission scrolls back to the bottom and starts again on the same level
            for (int i = 0; i < 400 && OACanvas.missionIndex == Status.MISSION_FAILED; i++)
                step(1);
            // Within 400 passes the mission restarts on the same level, with the view at the
            // bottom: playfield.y = background height - screen height.
            assertEquals(Status.MISSION_START, OACanvas.missionIndex);
            assertEquals(level, OACanvas.level);
            assertEquals(OACanvas.background.getHeight() - Properties.height, OACanvas.playfield.y);

            OACanvas.playfield.y = 0;
            OACanvas.timer = 0;
            OACanvas.missionIndex = Status.MISSION_EVALUATE;
            // Stars are already at target - 1, so this one star meets the target, for example 19 +
            // 1 = 20 on level 0.
            OACanvas.heroStar = 1;
            step(10);
            assertEquals("level " + level, Status.MISSION_COMPLETED, OACanvas.missionIndex);
            // 50 passes later the next level begins with its mission screen.
            step(50);
            assertEquals(level + 1, OACanvas.level);
            assertEquals(Status.MISSION_SCREEN, OACanvas.missionIndex);
        }
        // Completing the third level ends the game with THEEND.
        assertEquals(Properties.THEEND, Properties.state);
    }

    @Test
    public void aBeatenBossEndsTheMission() {
        OACanvas.playfield.y = 0;
        Soldier boss = OACanvas.bosses.getEnemyGroup()[0];
        // With str at 1, a single hurt kills the boss.
        boss.setStr(1);
        boss.setStatus(Soldier.HURT);
        // resetGame starts the score at 0, so the whole 500 comes from the boss kill.
        assertEquals(500, HighScores.playersScore);
        step(1);
        // After one pass the mission moves on to evaluation, and the boss's bonus shows a life.
        assertEquals(Status.MISSION_EVALUATE, OACanvas.missionIndex);
        assertTrue(OACanvas.bosses.bonus[0].isVisible());
        assertEquals(Status.BONUS_LIFE, OACanvas.bosses.bonus[0].getFrame());
    }

    /**
     * pickUp sets a bonus of the given kind on the hero, and updateBonus then collects it and
     * hides it.
     */
    private static void pickUp(int kind) {
        Bonus bonus = OACanvas.soldiers.getBonus()[0];
        bonus.setBonus(OACanvas.hero, kind);
        bonus.updateBonus();
        assertFalse(bonus.isVisible());
    }

    @Test
    public void eachBonusRaisesItsCountUpToItsCap() {
        // From a fresh war, one life gives 3 lives, one special gives 3 bombs and one star gives 1
        // star.
        pickUp(Status.BONUS_LIFE);
        assertEquals(3, OACanvas.heroLife);
        pickUp(Status.BONUS_SPECIAL);
        assertEquals(3, OACanvas.heroBomb);
        pickUp(Status.STAR);
        assertEquals(1, OACanvas.heroStar);

        OACanvas.heroHP = OACanvas.hero.str = 12;
        // Each HP bonus adds 10 and str follows: 12 gives 22, then 22 + 10 = 32 is held at 30.
        pickUp(Status.BONUS_HP);
        assertEquals(22, OACanvas.heroHP);
        assertEquals(22, OACanvas.hero.str);
        pickUp(Status.BONUS_HP);
        assertEquals(30, OACanvas.heroHP);
        assertEquals(30, OACanvas.hero.str);

        // Ammo raises the bullet count by one per pickup from 2 to 5; the sixth pickup leaves it
        // at 5.
        for (int shots = 2; shots <= 6; shots++) {
            pickUp(Status.BONUS_AMMO);
            assertEquals(Math.min(shots, 5), HeroBullet.numBullet);
        }
        // The score after the ten pickups above is 50.
        assertEquals(10 * 5, HighScores.playersScore);
    }

    @Test
    public void theShieldKeepsHitsFromTheHerosHp() {
        Soldier hero = OACanvas.hero;
        Soldier enemy = (Soldier) OACanvas.soldiersGroup.getSprite(0);
        Bullet bullet = OACanvas.soldiers.bullets[0];

        OACanvas.heroSpecialBullet.isFire = true;
        // With the special running, an enemy on top of the hero raises the shield and HP stays at
        // 30.
        enemy.setLocation(hero.x, hero.y);
        step(1);
        assertTrue(OACanvas.heroSpecialBullet.shield.isVisible());
        assertEquals(30, OACanvas.heroHP);

        enemy.setVisible(false);
        // An enemy bullet inside the hero's box is used up by the shield and costs no HP.
        bullet.setLocation(hero.x + 9, hero.y + 12);
        bullet.isFire = true;
        bullet.setVisible(true);
        step(1);
        assertFalse(bullet.isFire);
        assertEquals(30, OACanvas.heroHP);

        // With the shield off, the same contact costs one HP (30 to 29) and hurts the hero.
        hero.setStatus(Soldier.NORMAL);
        OACanvas.heroSpecialBullet.isFire = false;
        enemy.setVisible(true);
        enemy.setLocation(hero.x, hero.y);
        step(1);
        assertFalse(OACanvas.heroSpecialBullet.shield.isVisible());
        assertEquals(29, OACanvas.heroHP);
        assertEquals(Soldier.HURT, hero.status);
    }

    @Test
    public void aKillScoresByEnemyKindAndDropsItsBonus() {
        // The view is put at the top of the map, as in the boss test.
        OACanvas.playfield.y = 0;
        SpriteGroup[] groups = {OACanvas.soldiersGroup, OACanvas.ridersGroup, OACanvas.coptersGroup,
                OACanvas.bossesGroup};
        Bonus[] bonuses = {OACanvas.soldiers.bonus[0], OACanvas.riders.bonus[0], OACanvas.copters.bonus[0],
                OACanvas.bosses.bonus[0]};
        // Points per kind, in the order of groups: soldier 10, rider 20, copter 30, boss 500.
        int[] points = {10, 20, 30, 500};
        for (int i = 0; i < groups.length; i++) {
            Soldier enemy = (Soldier) groups[i].getSprite(0);
            int score = HighScores.playersScore;
            // With str 2, the first hurt scores nothing; the second kills the enemy and adds its
            // points.
            enemy.setStr(2);
            enemy.setStatus(Soldier.HURT);
            assertEquals(score, HighScores.playersScore);
            enemy.setStatus(Soldier.HURT);
            assertEquals(score + points[i], HighScores.playersScore);
            assertEquals(Soldier.DIE, enemy.status);
            // A pass is needed before the dropped bonus becomes visible.
            step(1);
            assertTrue(bonuses[i].isVisible());
        }
        // Soldiers and riders drop a star, a copter drops some bonus from HP to AMMO, and the boss
        // drops a life.
        assertEquals(Status.STAR, bonuses[0].getFrame());
        assertEquals(Status.STAR, bonuses[1].getFrame());
        int copterBonus = bonuses[2].getFrame();
        assertTrue(copterBonus >= Status.BONUS_HP && copterBonus <= Status.BONUS_AMMO);
        assertEquals(Status.BONUS_LIFE, bonuses[3].getFrame());
    }

    @Test
    public void theSpecialRingAndItsShieldEndAfterThirtyPasses() {
        OACanvas.heroSpecialBullet.isFire = true; // as key 1 starts it
        // 31 passes end the special, and one more pass shows it has stopped and the shield is
        // hidden.
        step(31);
        assertFalse(OACanvas.heroSpecialBullet.isFire);
        step(1);
        assertFalse(OACanvas.heroSpecialBullet.isFire);
        assertFalse(OACanvas.heroSpecialBullet.shield.isVisible());
    }

    @Test
    public void aDivingBossFiresBothItsAimedShotAndItsBurst() {
        OACanvas.playfield.y = 0;
        Soldier boss = OACanvas.bosses.getEnemyGroup()[0];
        // The boss is placed 80 px right of the view's left edge at y 40, moving down, with its
        // timer and both kinds of bullets reset.
        boss.setLocation(OACanvas.playfield.x + 80, 40);
        boss.setDir(Status.MOVE_DOWN);
        boss.timer = 0;
        OACanvas.bosses.bullets[0].reset();
        OACanvas.bossBullet.reset();
        boolean aimed = false, burst = false;
        // The two kinds of shot may fire on different passes, so each flag records a shot seen on
        // any of the 8 passes.
        for (int i = 0; i < 8; i++) {
            step(1);
            aimed |= OACanvas.bosses.bullets[0].isFire;
            for (int j = 0; j < OACanvas.bossBulletGroup.size(); j++)
                burst |= ((Bullet) OACanvas.bossBulletGroup.getSprite(j)).isFire;
        }
        assertTrue(aimed);
        assertTrue(burst);
    }

    @Test
    public void eachTileBackgroundKeepsItsOwnTileSizeAndAnimation() {
        int[] frames = {1, 2, 3};
        // Each background has its own tile size: 16 for a, 8 for b and 48 for the game's map.
        TileBackground a = new TileBackground(2, 1, Image.createImage(96, 48), 16, 16, new int[][]{{-1, 1}}, 1);
        TileBackground b = new TileBackground(2, 1, Image.createImage(48, 16), 8, 8, new int[][]{{-1, 1}}, 1);
        assertEquals(48, OACanvas.background.tilesToPixels(1));
        assertEquals(16, a.tilesToPixels(1));
        assertEquals(2, a.pixelsToTiles(32));
        // The calls are interleaved: two steps leave a on 3 and one step leaves b on 2, so each
        // instance keeps its own animation step.
        a.animate(-1, frames, 1);
        b.animate(-1, frames, 1);
        a.animate(-1, frames, 1);
        assertEquals(3, a.getAnimatedTile(-1));
        assertEquals(2, b.getAnimatedTile(-1));
    }

    private static int[] pixels(Image image) {
        // Pixels are read row by row, so pixel (x, y) sits at y * width + x.
        int[] argb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(argb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return argb;
    }

    @Test
    public void aScaledImageFillsItsTargetWhetherEnlargedOrShrunk() {
        // A 4 by 2 image with a red left half and a blue right half.
        Image image = Image.createImage(4, 2);
        Graphics g = image.getGraphics();
        g.setColor(0xFF0000);
        g.fillRect(0, 0, 2, 2);
        g.setColor(0x0000FF);
        g.fillRect(2, 0, 2, 2);
        int red = pixels(image)[0], blue = pixels(image)[3];

        // Shrunk to 2 by 1, each half becomes a single pixel.
        int[] small = pixels(ImageUtil.getScaledImage(image, 2, 1));
        assertEquals(red, small[0]);
        assertEquals(blue, small[1]);

        // Enlarged to 10 by 5, red ends at x 4 and blue starts at x 5 on row 0, and the
        // bottom-right pixel (row 4, x 9) is blue, so the target is filled to its corner.
        int[] big = pixels(ImageUtil.getScaledImage(image, 10, 5));
        assertEquals(red, big[4]);
        assertEquals(blue, big[5]);
        assertEquals(blue, big[4 * 10 + 9]);
    }
}
