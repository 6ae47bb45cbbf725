/*
 * Drives the level-select map: it builds a top bar with a life counter, refill timer, coin
 * display, shop and settings buttons, a row of bobbing bottom buttons with badge counts, drifting
 * clouds and twinkling stars, and a building group that receives raw touch input. Each frame act
 * counts down the next-life timer, grants and stores a life when it expires, and ticks the
 * limited-time offer countdown before actors update. callbackBeforeShow reloads the offer window,
 * life timer, achievement check and badge counts from stored preferences before the stage is
 * shown. handle routes back-key presses and button, play, exit and lottery events to dialogs or
 * screen changes.
 */
package com.aldatix.tapfrenzy.stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.aldatix.loader.LevelSelect2GameLoader;
import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.ImageButton;
import com.aldatix.tapfrenzy.MyGame;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PlayEvent;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.BuildingGroup;
import com.aldatix.tapfrenzy.actors.CloudActor;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.actors.ShowCoinActor;
import com.aldatix.tapfrenzy.actors.SpriteActor;
import com.aldatix.tapfrenzy.dialog.AchievementDialog;
import com.aldatix.tapfrenzy.dialog.AchievementNotifier;
import com.aldatix.tapfrenzy.dialog.BuyLifeDialog;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;
import com.aldatix.tapfrenzy.dialog.DailyDialog;
import com.aldatix.tapfrenzy.dialog.GamePrepareDialog;
import com.aldatix.tapfrenzy.dialog.LimitTimeOfferDialog;
import com.aldatix.tapfrenzy.dialog.NewbieDialog;
import com.aldatix.tapfrenzy.dialog.WitchShopDialog;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ExitEvent;
import com.aldatix.tapfrenzy.event.LotteryPropEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.tile.ShopButton;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * The stage is also its own listener: the constructor registers it with addListener(this), so
 * handle sees every event fired on the stage.
 */
public class LevelSelectStage extends MyStage implements EventListener {

    /**
     * Belongs to limitGroup; a tap on it or on limitedTextBg opens limitDialog.
     */
    public PetButton 				limit;

    /**
     * Tapping this opens the buy-life dialog only while its drawable is not heartFull.
     */
    ImageButton 			heart;
    ShopButton				shop;
    PetButton               setting;

    /**
     * time shows either an m:ss countdown or "Full"; life shows the stored life count.
     */
    Label					time, life;
    private PetButton 	limitedTextBg;
    Label 					limitTimeText;

    ShowCoinActor 			mGold;

    SingleScreen 			screen;

    CoinShopDialog 			coinDialog;
    BuyLifeDialog 			buyLifeDialog;
    AchievementDialog 		achieveDialog;

    BottomButton 			achieve;	
    BottomButton 			newbie;	
    BottomButton 			daily;

    public LimitTimeOfferDialog	limitDialog;
    Group 				middle_group;
    Group					limitGroup;	

    Actor 		cloud;

    Group top_group;

    DailyDialog 				dailyDialog;
    NewbieDialog 				newbieDialog;

    private BuildingGroup 		mBuildings;
    
    /**
     * Holds 24 sparkle actors, each looping its own fade-in and fade-out forever.
     */
    SpriteActor []			star;

    GamePrepareDialog		gamePrepareDialog;

    /**
     * Pads to two digits, so 5 formats as "05" in both countdowns.
     */
    DecimalFormat dft = new DecimalFormat("00");

    /**
     * Epoch milliseconds at which act grants the next life; set by recoverLife and advanced by 30
     * minutes after each grant.
     */
    long				nextLife;

    TextureRegionDrawable heartFull,heartNormal;

    /**
     * While true, act skips the life countdown entirely; it is cleared only by recoverLife.
     */
    boolean	 fullLife;

    int fx_cloud;

    /**
     * Actors are added in this order: stars, then clouds, then buildings, bottom buttons and the
     * top bar in addActors. Later actors draw over earlier ones, so the top bar ends up above
     * everything.
     */
    public LevelSelectStage (float width, float height, boolean keepAspectRatio, SingleScreen screen) {
        super(width, height, keepAspectRatio, screen.getSprite());

        this.screen = screen;
        makeStarParticles();
        heartFull = Resource.getInstance().getTextureRegionDrawable(0, "btn_worldmap_lifefull");
        heartNormal = Resource.getInstance().getTextureRegionDrawable(0, "btn_worldmap_lifebar");

        achieve = new BottomButton(Resource.getInstance().getTextureRegion(0, "btn_achievements"));
        achieve.setOrigin(achieve.getWidth()/2, achieve.getHeight()/2);
        achieve.setScale(1.2f);
        achieve.addAction(MotionGenerate(4,1.4f));
        // Advancing the endless bob by a random time under 5 seconds offsets each button's phase,
        // so the buttons don't move in step.
        achieve.act(GameGlobal.rand.nextFloat()*5);

        newbie = new BottomButton(Resource.getInstance().getTextureRegion(0, "btn_gift"));
        newbie.setOrigin(newbie.getWidth()/2, newbie.getHeight()/2);
        newbie.setScale(1.2f);
        newbie.addAction(MotionGenerate(4,1.4f));
        newbie.act(GameGlobal.rand.nextFloat()*5);

        limit = new PetButton(Resource.getInstance().getTextureRegion(0, "btn_coins"));
        limit.setOrigin(limit.getWidth()/2, limit.getHeight()/2);
        limit.setScale(1.2f);

        limitTimeText = new Label("",GameGlobal.targetStyle);
        limitTimeText.setAlignment(Align.center);
        limitTimeText.setFontScale(1.09375f);
        // Taps pass through the countdown text to the offer buttons beneath it.
        limitTimeText.setTouchable(Touchable.disabled);

        limitedTextBg= new PetButton(Resource.getInstance().getTextureRegion(0, "btn_shijian"));

        limitGroup = new Group();
        limitGroup.addActor(limit);
        limitGroup.addActor(limitedTextBg);
        limitGroup.addActor(limitTimeText);
        limitGroup.addAction(MotionGenerate(4,1.4f));
        limitGroup.act(GameGlobal.rand.nextFloat()*5);

        daily = new BottomButton(Resource.getInstance().getTextureRegion(0, "btn_daily"));
        daily.setOrigin(daily.getWidth()/2, daily.getHeight()/2);
        daily.setScale(1.2f);
        daily.addAction(MotionGenerate(4,1.4f));
        daily.act(GameGlobal.rand.nextFloat()*5);

        {	//云层
            // The cloud layer and the drifting clouds below are created only when
            // GameGlobal.isGalaxY() returns false.
            if(!GameGlobal.isGalaxY()) {
                TextureAtlas cloudAtlas = Resource.getInstance().getAtlas("ui/Luminance.pack");
                cloud = new CloudActor(cloudAtlas.findRegion("cloud_before"));
                cloud.setOriginX(cloud.getWidth()/2);
                cloud.setScale(2.2f);
                // Centres the unscaled width horizontally and sits the cloud slightly below the
                // bottom edge.
                cloud.setPosition((getWidth()-cloud.getWidth())/2, -16);
                addActor(cloud);
            }
        }

        // Children use coordinates for a 1200-high layout; placeActors shifts the whole group by
        // getHeight()-1200, so a 1280-high stage moves it up 80.
        top_group = new Group();

        heart = new ImageButton(Resource.getInstance().getTextureRegion(0, "btn_worldmap_lifebar"));
        heart.setPosition(267, 1100);
        heart.setOrigin(heart.getWidth()/2,heart.getHeight()/2);
        heart.setScale(1.1f);

        shop = new ShopButton();
        shop.setPosition(486,1103);
        shop.setOrigin(shop.getWidth()/2, shop.getHeight()/2);
        shop.setScale(1.1f);
        top_group.addActor(heart);
        top_group.addActor(shop);

        setting = new PetButton(Resource.getInstance().getTextureRegion(1, "btn_setting"));
        setting.setPosition(688, 1087);
        top_group.addActor(setting);

        time = new Label("aaaa", GameGlobal.targetStyle);
        time.setAlignment(Align.center);
        time.setFontScale(1.1428572f);
        time.setBounds(352, 1130, 84, 34);

        life = new Label("0", GameGlobal.targetStyle);
        life.setAlignment(Align.center);
        life.setFontScale(1.1428572f);
        life.setBounds(294, 1136, 33, 35);
        top_group.addActor(time);
        top_group.addActor(life);

        if(!GameGlobal.isGalaxY()) {
            TextureAtlas cloudAtlas = Resource.getInstance().getAtlas("ui/Luminance.pack");
            //	小云朵
            Actor smallCloud = new CloudActor(cloudAtlas.findRegion("cloud",1));
            smallCloud.setPosition(265, 640);
            // Each swing moves 475 right over 4 seconds and back over 4. The net offset is zero,
            // so the forever loop never drifts.
            smallCloud.addAction(Actions.forever(Actions.sequence(Actions.moveBy(475, 0, 4),Actions.moveBy(-475, 0, 4))));
            addActor(smallCloud);

            Actor smallCloud2 = new CloudActor(cloudAtlas.findRegion("cloud",2));
            smallCloud2.setPosition(32, 660);
            smallCloud2.addAction(Actions.forever(Actions.sequence(Actions.moveBy(235, 0, 4),Actions.moveBy(-235, 0, 4))));
            addActor(smallCloud2);

            //	底部大中云朵
            Actor bigCloud = new CloudActor(cloudAtlas.findRegion("cloud",3));
            bigCloud.setOrigin(263, 74);
            bigCloud.setScale(2.74f);
            bigCloud.setPosition(-440,757);
            bigCloud.addAction(Actions.forever(Actions.sequence(Actions.moveBy(663, 0, 6),Actions.moveBy(-663, 0, 6))));
            addActor(bigCloud);

            Actor middleCloud = new CloudActor(cloudAtlas.findRegion("cloud",4));
            middleCloud.setPosition(-94, 595);
            // Moves left over 5 seconds but returns over 3, so the trip back is faster.
            middleCloud.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-364, 0, 5),Actions.moveBy(364, 0, 3))));
            addActor(middleCloud);

            Actor bigCloud2 = new CloudActor(cloudAtlas.findRegion("cloud",1));
            bigCloud2.setOrigin(256, 68);
            bigCloud2.setScale(3.22f);
            bigCloud2.setPosition(-1000,969);
            // The return moveBy has no duration, so the cloud sweeps 1958 right over 6 seconds and
            // then snaps back at once, wrapping instead of swinging.
            bigCloud2.addAction(Actions.forever(Actions.sequence(Actions.moveBy(1958, 0, 6),Actions.moveBy(-1958, 0))));
            addActor(bigCloud2);

            //	最远云朵
            Actor farCloud = new CloudActor(cloudAtlas.findRegion("cloud",1));
            farCloud.setPosition(426, 758);
            farCloud.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-413, 0, 8),Actions.moveBy(413, 0, 6))));
            addActor(farCloud);
        }
        mGold = new ShowCoinActor();
        mGold.setBounds(109, 1135, 96, 35);
        top_group.addActor(mGold);

        coinDialog = screen.getCoinShopDialog();
        coinDialog.setDipatchedBy("Manual");

        // This dialog comes from SingleScreen.getInstance(), not from the screen passed in.
        buyLifeDialog = SingleScreen.getInstance().getBuyLifeDialog();
        buyLifeDialog.setDipatchedBy("Manual");
        buyLifeDialog.setCallback(new PopCallback() {

            @Override
            public void onComplete(boolean success) {
                if(success) {
                    // After a successful purchase, the counter, timer and heart icon are rebuilt
                    // from the stored life count.
                    recoverLife();
                }

            }
        });
        achieveDialog = new AchievementDialog();
        limitDialog = new LimitTimeOfferDialog();
        limitDialog.setCallback(new PopCallback() {

            @Override
            public void onComplete(boolean success) {
                if(success) {
                    // A successful offer purchase hides the offer buttons and stops act from
                    // updating their countdown.
                    limitGroup.setVisible(false);
                }
            }
        });
        dailyDialog = new DailyDialog();

        newbieDialog = new NewbieDialog();
        gamePrepareDialog = screen.getGamePrepareDialog();
        mBuildings = new BuildingGroup(getWidth(),getHeight());

        // Positions are set before addActors attaches the actors to the stage.
        placeActors();
        addListener(this);
        addActors();
    }

    /**
     * Builds an endless bob with zero net travel. With (4, 1.4) the actor rises 4 over 1.4
     * seconds, falls 8 over 2.8 and rises 4 over 1.4, a 5.6-second cycle.
     */
    private Action MotionGenerate(float dist, float time){
        return Actions.forever(Actions.sequence(Actions.moveBy(0, dist, time),Actions.moveBy(0, -(2*dist), 2*time),Actions.moveBy(0, dist, time))); 	
    }

    /**
     * If achievement 2 still has state 0 and the stored last login plus 5 hours is earlier than
     * now, it shows the notifier. It then stores state 1, so the notifier appears only once.
     */
    private void checkAchieve(){
        if(GameGlobal.pref.getAchieve(2)==0){
            Calendar temp = Calendar.getInstance();
            temp.setTimeInMillis(GameGlobal.pref.getLastLogin());
            temp.add(Calendar.HOUR, 5);
            if(temp.before(Calendar.getInstance())){
                AchievementNotifier dialog = screen.getAchivePopDialog();
                dialog.setId(2);
                showAchievement(dialog);
                GameGlobal.pref.setAchieve(2, 1);
            }
        }
    }

    //start the particles
    private void makeStarParticles() {
        // Each pass resets the star to a random point with x in [0,800) and y in [600,1800). It
        // starts at scale 0 and alpha 0, grows to scale 0.6 and a random alpha between 0.3 and 1.0
        // over 0.8 seconds, then shrinks and fades out over 0.8 seconds.
        star = new SpriteActor[24];
        for (int i = 0; i < star.length; i++) {
            star[i] = new SpriteActor(Resource.getInstance().getTextureRegion(1, "bg_xingxing"));
            star[i].setOrigin(star[0].getWidth() / 2, star[0].getHeight() / 2);
            final SpriteActor _star = star[i];
            SequenceAction action = Actions.sequence(
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            _star.setPosition(MathUtils.random() * 800.0f, (float) ((MathUtils.random() + 0.5) * 1200.0));
                            _star.setScale(0f);
                            Color c = _star.getColor();
                            c.a = 0.0f;
                            _star.setColor(c);
                        }
                    }),
                    Actions.parallel(
                            Actions.alpha(GameGlobal.rand.nextFloat() * 0.7f + 0.3f, 0.8f),
                            Actions.scaleTo(0.6f, 0.6f, 0.8f, Interpolation.pow2In)
                    ),
                    Actions.parallel(
                            Actions.alpha(0.0f, 0.8f),
                            Actions.scaleTo(0.0f, 0.0f, 0.8f, Interpolation.pow2Out)
                    )
            );

            // Parks the star off-screen until its first delay ends and the run step places it.
            star[i].setPosition(-100, -100);
            star[i].addAction(delayRepeat(action, 0.0f, 2.0f));
            addActor(star[i]);
        }
    }

    /**
     * leftTime is whole seconds until nextLife and can be negative once the deadline has passed.
     */
    @Override
    public void act(float delta) {
        long currentTime = System.currentTimeMillis();
        long leftTime = (nextLife-currentTime)/1000;

        if(fx_cloud<=0)
            fx_cloud = GameGlobal.rand.nextInt(5)+5;
        else
            fx_cloud--;

        if(!fullLife){
            // Example: leftTime 754 gives min 12 and sec 34, shown as "12:34".
            int min = (int) (leftTime/60);
            int sec = (int) (leftTime%60);
            time.setText(min+":"+dft.format(sec));
            // The countdown uses a narrower horizontal scale; the "Full" text restores 1.1428572.
            time.setFontScaleX(0.9142858f);

            // Each expiry grants exactly one life, stores the grant time and schedules the next
            // grant 30 minutes (1800000 ms) from now.
            if(leftTime<=0){
                int currentLife = GameGlobal.pref.getLifes() + 1;
                GameGlobal.pref.setLifes(currentLife);
                GameGlobal.pref.setLastLife(currentTime);
                nextLife = currentTime + 1800000L;

                // The cap is 9 lives when prop 15 is zero or more, otherwise 6. Reaching or passing
                // the cap switches to "Full".
                int maxHeart = GameGlobal.pref.getMaxLifes();
                life.setText(currentLife+"");
                if(currentLife>=maxHeart){
                    fullLife = true;
                    time.setText("Full");
                    time.setFontScaleX(1.1428572f);
                    heart.setDrawable(heartFull);	
                }
            }
        }


        // limitTimeLeft holds an absolute end time. Example: 3725 seconds remaining gives 1 hour,
        // 2 minutes and 5 seconds, shown as "01:02:05".
        if(limitGroup.isVisible()){
            long limitLeft = (limitTimeLeft-currentTime)/1000;
            // The text is still written in the frame that hides the group, but the group stays
            // hidden after that.
            if(limitLeft<=0)
                limitGroup.setVisible(false);
            int hour = (int) limitLeft/3600;
            int r = (int) limitLeft%3600;
            int min = r/60;
            int sec = r%60;
            String text = dft.format(hour)+":"+dft.format(min)+":"+dft.format(sec);
            limitTimeText.setText(text);
        }


        // Labels are updated before the actors run their own actions for this frame.
        super.act(delta);
    }

    public void addActors() {
        addActor(mBuildings);

        addActor(achieve);
        addActor(newbie);
        addActor(daily);
        addActor(limitGroup);

        // checkNumber attaches the badge image and label after the button, so the badge draws on
        // top of it.
        achieve.checkNumber();
        newbie.checkNumber();
        daily.checkNumber();
        addActor(daily);

        addActor(top_group);
    }

    @Override
    public void callbackBeforeShow()
    {
        // Must run before act so limitTimeLeft and the group's visibility come from stored data.
        updateTimeOffer();
        mBuildings.onShow();
        checkAchieve();
        // Resets nextLife and fullLife from the stored state, so time spent away from the stage
        // counts toward the timer.
        recoverLife();
        updateAchieveNum();
        updateDailyNum();
        updateNewbieNum();

        fx_cloud = GameGlobal.rand.nextInt(5)+5;
    }

    /**
     * The delay is computed once as minDelay plus a random fraction of maxDelay, so (0, 2) gives a
     * fixed delay in [0, 2). The repeat then replays that delay and the wrapped action forever.
     */
    public RepeatAction delayRepeat(Action action, float minDelay, float maxDelay) {
        RepeatAction repeatAction = Actions.action(RepeatAction.class);
        repeatAction.setCount(RepeatAction.FOREVER);

        DelayAction delayAction = Actions.action(DelayAction.class);
        delayAction.setDuration((minDelay) + GameGlobal.rand.nextFloat() * maxDelay);
        delayAction.setAction(action);
        repeatAction.setAction(delayAction);

        return repeatAction;
    }

    @Override
    public void draw() {
        super.draw();
    }

    /**
     * A back key closes nothing here. With no dialog open (top 0) it returns to the main stage;
     * otherwise it forwards the key to the topmost dialog if that dialog implements
     * BackKeyProcessor.
     */
    @Override
    public boolean handle(Event event) {
        if(this.backKeyPressed(event)){
            if(top == 0) screen.setStage(screen.getMainStage());
            else{
                Dialog dialog = dialogStack[top-1];
                if(dialog instanceof BackKeyProcessor){
                    ((BackKeyProcessor)dialog).handleBackKey();
                }
            }
        }

        if (event instanceof ButtonEvent) {
            Actor target = event.getTarget();
            if(target ==heart){
                // Comparing with heartFull, the drawable set by recoverLife and act, is how a full
                // life bar blocks the buy dialog.
                if(heart.getDrawable()!=heartFull) showDialog(buyLifeDialog);
            } else if(target == setting) {
                showDialog(screen.getSettingDialog());
            }else if(target == shop) {
                // A new shop dialog is built on each tap; the other buttons reuse their dialogs.
                showDialog(new WitchShopDialog());
            } else if(target == achieve.button) {
                showDialog(achieveDialog);
            } else if(target == newbie.button) {
                showDialog(newbieDialog);
            } else if(target == daily.button) {
                showDialog(dailyDialog);
            } else if(target == limit||target == limitedTextBg){
                showDialog(limitDialog);
            }

            // Runs for every button event, outside the else-if chain, so a building hit opens the
            // game-prepare dialog whatever matched above.
            if(mBuildings.onHit(target)) {
                showDialog(gamePrepareDialog);
            }
        } else if (event instanceof PlayEvent) {
            // Starting a level with no lives opens the buy dialog instead of loading the game.
            if(GameGlobal.pref.getLifes()<=0) { showDialog(buyLifeDialog); return true; }
            LevelSelect2GameLoader loader = new LevelSelect2GameLoader();
            screen.loading(loader);

        } else if (event instanceof ExitEvent) {
            screen.setStage(screen.getMainStage());

        } else if (event instanceof LotteryPropEvent) {
            gamePrepareDialog.updateSlot();
        }

        return true;
    }


    /**
     * Bottom-row coordinates are fixed; only the top bar depends on stage height.
     */
    public void placeActors() {
        achieve.setPosition(22, 13);
        newbie.setPosition(141, 14);
        limit.setPosition(560, 10);
        limitedTextBg.setPosition(532, 0);
        limitTimeText.setBounds(529, 10, 146, 36);
        daily.setPosition(680, 12);

        float y = getHeight()-1200;
        top_group.setY(y);
    }

    public void recoverLife(){
        // The next grant time is 30 minutes after the value from MyGame.computeLife().
        nextLife = (MyGame.computeLife() + 1800000L);
        int leftTime = (int) (nextLife-System.currentTimeMillis())/1000;
        int maxHeart = GameGlobal.pref.getMaxLifes();
        int currentLife = GameGlobal.pref.getLifes();
        // At or above the stored maximum the timer shows "Full" and the heart uses the full
        // drawable; otherwise a countdown starts and act takes over.
        if(currentLife>=maxHeart){
            fullLife = true;
            time.setText("Full");
            time.setFontScaleX(1.1428572f);
            heart.setDrawable(heartFull);
        }else{
            fullLife = false;
            int min = leftTime/60;
            int sec = leftTime%60;
            time.setText(min+":"+dft.format(sec));
            time.setFontScaleX(0.9142858f);
            heart.setDrawable(heartNormal);
        }
        life.setText(currentLife+"");
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Only the first pointer is handled; extra fingers are refused.
        if (pointer >= 1)
            return false;

        boolean handled = super.touchDown(x, y, pointer, button);

        // Buildings are told about every press, whether or not an actor handled it.
        mBuildings.onTouchDown(stageCoords.x, stageCoords.y);


        return handled;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // While a dialog is open, drags go through normal dispatch. Otherwise only the building
        // group receives them, converted to stage coordinates.
        if (top != 0)
            return super.touchDragged(screenX, screenY, pointer);

        screenToStageCoordinates(stageCoords.set(screenX, screenY));

        mBuildings.onTouchDrag(stageCoords.x, stageCoords.y);

        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        screenToStageCoordinates(stageCoords.set(x, y));

        // Buildings are released before the actors receive the touch-up.
        mBuildings.onTouchUp();

        return super.touchUp(x, y, pointer, button);
    }

    /**
     * Wraps a button with a badge image and count label; the badge becomes part of the group only
     * after checkNumber.
     */
    public class BottomButton extends Group{
        PetButton button;
        Label label;
        Image bg;
        public BottomButton(TextureRegion region) {
            button = new PetButton(region);
            label = new Label("0", GameGlobal.targetStyle);
            bg = new Image(Resource.getInstance().getTextureRegion(4, "btn_tixing"));
            bg.setPosition(57, 0);
            label.setFontScale(0.9375f);
            label.setVisible(false);
            label.setAlignment(Align.center);
            label.setBounds(66,  16, 26, 26);
            addActor(button);		
        }

        private void checkNumber(){
            addActor(bg);
            addActor(label);
            bg.setVisible(false);
            label.setVisible(false);	
        }

        /**
         * A count of zero or less hides the badge; 3 shows it with "3".
         */
        public void setNum(int num){
            if(num<=0){
                label.setVisible(false);
                bg.setVisible(false);
            }else{
                label.setVisible(true);
                bg.setVisible(true);
                label.setText(num+"");
            }
        }
    }

    /**
     * Counts achievements 1 through 24 whose stored state is 1 and shows that number on the badge.
     */
    public void updateAchieveNum(){
        int count = 0;
        for(int i=1;i<25;i++){
            if(GameGlobal.pref.getAchieve(i)==1){
                count++;
            }
        }
        achieve.setNum(count);
    }

    /**
     * Stored value 3 hides the button. 0 either opens the daily dialog once when the check flag is
     * set, shows the unclaimed count, or hides the button when kIsCheatingTime is set. Any other
     * value shows a badge of 1, stores 0 and opens the dialog.
     */
    public void updateDailyNum(){
        int result = GameGlobal.pref.getFirstGame();
        if(result==3){
            daily.setVisible(false);
        }else if(result==0){
            if(GameGlobal.pref.getDailyCheck()){
                // The flag is cleared before showing the dialog, so it opens automatically only
                // once.
                GameGlobal.pref.setDailyCheck(false);

                //jump into checklist
                showDialog(dailyDialog);


            }else if(!GameGlobal.kIsCheatingTime){
                int num = GameGlobal.pref.unclaimedDailyBonus();
                daily.setVisible(true);
                if(num>0) daily.setNum(num); else daily.setNum(0);	
            }else{
                daily.setVisible(false);
                daily.setNum(0);
            }
        }else{
            daily.setNum(1);
            GameGlobal.pref.setFirstGame(0);

            //jump into checklist
            showDialog(dailyDialog);
        }
    }

    public void updateNewbieNum(){
        // A negative prop 2 hides the newbie button. Otherwise gifts 0 through 4 in state 1 are
        // counted for the badge, and the button is hidden once all five are in state 2.
        if(GameGlobal.pref.getProp(2)<0){
            newbie.setVisible(false);
        }else{
            int num = 0;
            int collected = 0;
            for(int i=0;i<5;i++){
                int state = GameGlobal.pref.getNewbieGift(i);
                if(state==1)
                    num++;
                if(state==2)
                    collected++;
            }
            if(collected==5) newbie.setVisible(false);
            newbie.setNum(num);
        }
    }

    /**
     * Despite its name, this holds an absolute end time: the stored offer start plus 48 hours
     * (172800000 ms).
     */
    long	limitTimeLeft;
    public void updateTimeOffer(){
        long gotTime = GameGlobal.pref.getLastTimeOffer();
        limitTimeLeft = gotTime+172800000L;
        // The offer stays hidden when the stored time equals Preference.TIMEOFFER.
        if(gotTime==Preference.TIMEOFFER||limitTimeLeft<0){
            limitGroup.setVisible(false);
        }else
            limitGroup.setVisible(true);
    }

}
