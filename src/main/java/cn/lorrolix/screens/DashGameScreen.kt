/*
 * Runs the dash mode, where board elements scroll down the screen while boats drift in from the
 * sides. initScreenUIs binds the layout, builds one BoardState through DashManager and hands that
 * same state to a DashController and to the board, booster and flyer objects around it. Each frame
 * afterRender scrolls every element at a level-based capped speed, blinks the warning line, spawns
 * and renders boats, and switches the net button's animation. The listeners lock the state for the
 * pause dialog, send a netted element to a boat or to the net button, and add water ripples. All
 * of these read the lateinit view and waterBg, which only initScreenUIs sets.
 */
package cn.lorrolix.screens

import app.listener.ActionTask
import app.barcode.aztec.GameUtils
import app.param.AppHelper
import cn.lorrolix.entities.BoosterType
import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VScreen
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.scene2d.ui.actors.SpineActor
import com.google.android.gms.ads.internal.util.d_2
import app.ripple.BoatViews
import util.ObjectHolder
import com.google.common.collect.AppUtils
import app.dash.BoosterClickListener
import app.dash.BoardGroup
import app.dash.BoardState
import app.dash.DashBoard
import app.dash.DashController
import app.dash.DashManager
import app.dash.DispatchRunnable
import app.dash.ElementFlyer
import app.dash.ExplodeRemoveRunnable
import app.dash.ExplodeScoreRunnable
import app.dash.GoScreenRunnable
import app.dash.OperFailedRunnable
import app.dialog.PauseDialog
import app.rank.view.DashGameScreenUI
import app.booster2.GoldCardBooster
import app.ripple.BoatActor
import app.ripple.RippleActor
import app.asset.AssetCache
import app.asset.SettingsStore
import app.audio.ButtonSound
import app.rank.model.GameUser
import app.daily.AdController
import app.daily.HeadImageHelper
import guide.GuideManager
import app.media.ActorUtils
import app.media.AudioManager
import app.media.LogUtil
import app.media.GroupCopier
import app.time.TimeUtil
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class DashGameScreen constructor(game: VGame?) : VScreen(game) {


    /**
     * Assigned only in initScreenUIs. Reading model or view earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: BoardState
    lateinit var view: DashController

    lateinit var ui: DashGameScreenUI
    /**
     * Created by initBg. The stage touch listener adds ripples to it.
     */
    lateinit var waterBg : RippleActor

    init {
        // Created at construction so initScreenUIs can fill its actor fields straight after
        // bindUI.
        ui = DashGameScreenUI()
    }

    override fun initAudios() {
        AudioManager.playGameMusic()
    }

    override fun initScreenUIs() {
        // Every findActor lookup below depends on actor names in this layout. A name missing from
        // it leaves the field null.
        bindUI("ui/screen/dash_game_screen.xml")

        var root = stage.getRoot()
        ui.numLabel = root.findActor<Label>("numLabel")
        ui.bgGroup = root.findActor<Group>("bgGroup")
        val boosterGroup = root.findActor<Group>("boosterGroup")
        ui.bottomGroup = root.findActor<Group>("bottomGroup")
        ui.btnNet = root.findActor<Group>("btnNet")
        ui.centerGroup = root.findActor<Group>("centerGroup")
        val currentGroup = root.findActor<Group>("currentGroup")
        val queueGroup = root.findActor<Group>("queueGroup")
        ui.scoreGroup = root.findActor<Group>("scoreGroup")
        ui.topGroup = root.findActor<Group>("topGroup")
        ui.warnLine = root.findActor<Image>("warnLine")
        ui.setting = root.findActor<ImageButton>("setting")
        ui.spineNet = root.findActor<SpineActor>("spineNet")

        // The level is generated before the controller exists, so the controller and every helper
        // built below share this one BoardState.
        var model = initModel()
        this.model = model
        var stage = this.stage
        getGame()
        var ui = this.ui

        var view = DashController().apply {
            this.speed = 0f
            this.finished = false
            this.state  = model
            this.stage = stage
            this.ui = ui
        }

        val viewTopGroup = stage.getRoot().findActor<Group>("topGroup")
        val viewBottomGroup = stage.getRoot().findActor<Group>("bottomGroup")
        val viewBoosterGroup = stage.getRoot().findActor<Group>("boosterGroup")
        val viewCenterGroup = stage.getRoot().findActor<Group>("centerGroup")
        view.group = stage.getRoot().findActor<Group>("currentGroup")

        // While this stored guide flag is false, the first net target seen in afterRender locks
        // the state and starts the net guide.
        view.finished  = SettingsStore.getStore("_gameGuide").getBoolean("_new_features_dash_net", false)

        //棋盘
        val board = BoardGroup()
        board.helper = view
        board.state = model
        // With transform off, the board draws its children without applying its own scale or
        // rotation. Touchable.childrenOnly passes touches to the cells but not to the board
        // itself.
        board.setTransform(false)
        board.setSize(444f, 1860f)
        board.setTouchable(Touchable.childrenOnly)
        view.sequence = board
        viewCenterGroup.addActor(board)
        ActorUtils.centerIn(view.sequence, view.sequence.getParent())

        //boosters
        val boosters = DashBoard()
        boosters.helper = view
        boosters.state = model
        boosters.boosters = HashMap<Any?, Any?>()
        val goldCard = GoldCardBooster(false)
        boosters.boosters.put(BoosterType.boosterGoldCard, goldCard)
        // The holder is sized to the gold card, its only booster, so centering the holder centers
        // the card.
        boosters.setSize(goldCard.getWidth(), goldCard.getHeight())
        boosters.addActor(goldCard)
        goldCard.addListener(BoosterClickListener(boosters, goldCard))
        view.scoreLabelHolder = boosters
        viewBoosterGroup.addActor(boosters)
        ActorUtils.centerInParent(view.scoreLabelHolder)

        val controller = ElementFlyer()
        controller.counter = 0
        controller.helper = view
        controller.state = model
        view.roundHolder = controller

        val helper = ObjectHolder()
        helper.a = view
        view.sound = helper

        this.view = view

        // The warning line starts hidden and sliding starts false, so the first frame with a low
        // element starts the blink.
        this.view.sliding = false
        this.view.ui.warnLine.setVisible(false)
        this.view.ui.warnLine.clearActions()
        this.view.sliding = false

        //will show interval
        this.view.interval = MathUtils.random(10f, 15f)

        this.view.showRoundBanner(1, DispatchRunnable(0, view))


        initBg()


        postProcessUI()
        // postProcessUI has already read isBannerShown before this call changes the banner's
        // visibility.
        AdController.setBannerVisible(AdController.isBannerEnabled())
        GameUtils.putSettingBool("_new_features_dash", true, true)
    }

    private fun initBg(){
        var region = AssetCache.getInstance().textureCache.getRegion("dash/gameBg")
        waterBg = RippleActor(region)
        // The ripple background is fixed at 960 by 1584 and centered in bgGroup.
        waterBg.setSize(960f,1584f)

        this.ui.bgGroup.addActor(waterBg)
        ActorUtils.centerInParent(waterBg)
    }

    private fun initModel(): BoardState {
        var model  = BoardState().apply {
            this.elements = ArrayList()
            // Generation starts at level 1 with an empty element list that generateLevel fills for
            // that index.
            this.levelIndex = 1
        }

        DashManager.getInstance().generateLevel(model,model.levelIndex)
        return model
    }

    private fun postProcessUI() {
        ActorUtils.alignToStage(ui.topGroup, stage, Align.top)
        if (!AdController.isBannerShown()) {
            ActorUtils.alignToStage(ui.bottomGroup, stage, Align.bottom)
        } else {
            // With the banner shown, bottomGroup is placed at stage y VGame.bottomInset, converted into its
            // parent's coordinates.
            var pos4 = ui.bottomGroup.getParent().stageToLocalCoordinates( Vector2(0f,
                    VGame.bottomInset.toFloat()))
            ui.bottomGroup.setY(pos4.y)
        }
        // The board area starts at the top edge of the bottom controls, wherever the branch above
        // placed them.
        ui.centerGroup.setY(ui.bottomGroup.getY(Align.top))
    }


    override fun afterRender(dt: Float) {
        super.afterRender(dt)

        var view = this.view
        var state = view.state
        //游戏开始
        if (state.started && !state.locked && !state.paused) {
            //层级y下移
            state.x += dt

            var level = DashManager.getInstance().findLevel(state.levelIndex)
            // state.x grows with running time, so speed ramps linearly until it is capped. For
            // example, with acceleration 2, baseSpeed 40 and maxSpeed 120, x = 10 gives min(60,
            // 120) = 60, and dt 0.016 moves every element down 0.96. At x = 50 the value is capped
            // at 120.
            var speed = Math.min(state.x * level.acceleration + level.baseSpeed,  level.maxSpeed) * dt
            view.speed = -speed
            state.y += view.speed
            state.elements.forEach({ el -> el.moveBy(0f, view.speed)})

            //判断是否需要显示下滑警告
            //当最低元素的Y坐标不大于200时显示警告
            var lowestY = state.lowestElementY()
            var warningGroup = view.ui.warnLine
            if (lowestY <= 200f) {
                // The sliding flag keeps the forever blink from being cleared and re-added on
                // every frame, which would restart it. Each blink cycle fades to alpha 0 over 1
                // and back to 1 over 1.
                var flag = !view.sliding
                if (flag) {
                    view.sliding = true
                    warningGroup.setVisible(true)
                    warningGroup.clearActions()
                    warningGroup.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.0f, 1.0f), Actions.alpha(1.0f, 1.0f))))
                }
            } else {
                //警告消失
                view.sliding = false
                warningGroup.setVisible(false)
                warningGroup.clearActions()
                view.sliding = false
            }

            //当最低元素的Y坐标不大于-150时结束游戏
            if (lowestY <= -150 && !state.paused) {
                // This is reached on any frame where the lowest element is at or below -150 while
                // unpaused.
                view.playStartSequence()
            }

            // Spawn a boat when the interval has passed and a side is free
            view.elapsed += dt
            var stage = view.stage
            // elapsed is only reset when a boat spawns. While both sides are taken it keeps
            // growing, so a boat appears on the first frame a side becomes free.
            if (view.elapsed >= view.interval) {
                if (view.boatA==null || view.boatB==null) {

                    //player-boat
                    val boat = BoatActor()
                    val p5 = BoatViews()
                    boat.views = p5
                    boat.speed = 0f
                    boat.kind = 0
                    boat.view = view
                    GroupCopier.copyGroup(boat, "PlayerBoat")

                    p5.nameLabel = boat.findActor<Label>("nameLabel")
                    p5.headGroup = boat.findActor<Group>("headGroup")
                    p5.headImage = boat.findActor<Image>("headImg")
                    p5.spine = boat.findActor<SpineActor>("spine")
                    (p5.headGroup as Group).setVisible(false)

                    //设置随机头像
                    var headImaes = GameUser.headCodes
                    // MathUtils.random with ints includes both ends, so any entry of headCodes can
                    // be chosen.
                    var avatarName = headImaes.get(MathUtils.random(0, headImaes.size-1)) as String

                    var name_prefix = "Player "
                    var name_suffix = avatarName.replace("head_","").uppercase(Locale.getDefault())
                    // The name is "Player " plus the avatar code without "head_" in upper case,
                    // plus the characters of now() from index 8 on. For example, "head_ab" and a
                    // now() of 1712345678901 give "Player AB901".
                    var name_postfix = ("" + TimeUtil.now()).substring(8)
                    var text = name_prefix + name_suffix + name_postfix
                    HeadImageHelper.setHeadImage(avatarName, p5.headImage as Image)
                    (p5.nameLabel as Label).setText(text)

                    boat.speed = 2f //流速

                    stage.addActor( boat)

                    var index = 0
                    if (view.boatA==null && view.boatB==null) {
                        // If both sides are free, the side is chosen at random. Otherwise the boat
                        // takes the free side, with index 0 for boatA on the left and 1 for boatB
                        // on the right.
                        index = MathUtils.random(0, 1)
                    }else{
                        index = if(view.boatA==null) 0 else 1
                    }

                    if (index==0) {
                        //进入动作
                        boat.setPosition( -boat.getWidth(),stage.getHeight()/2f- boat.getHeight()/2f)
                        // libGDX's two-argument moveBy is an instant x and y offset. The boat goes
                        // from just off the left edge to 10 units inside it, and is raised by 100
                        // to 200 from vertical center.
                        boat.addAction(Actions.moveBy(boat.getWidth() + 10f,
                            MathUtils.random(100, 200).toFloat()
                        ))
                        view.boatA  = boat
                    } else {
                        //从右侧进入
                        boat.setPosition( stage.getWidth(),stage.getHeight()/2f- boat.getHeight()/2f)
                        // This mirrors the left side. The boat starts at the stage's right edge
                        // and ends with its right edge 10 units inside, raised by 100 to 200.
                        boat.addAction(Actions.moveBy(-    boat.getWidth() - 10f,
                            MathUtils.random(100, 200).toFloat()
                        ))
                        view.boatB  = boat
                    }
                    // kind records the side, so the net listener knows whether to clear boatA or
                    // boatB.
                    boat.kind = index


                    val clip = if (index == 0) "enterL" else "enterR"
                    (p5.spine as SpineActor).setAnimation(clip, false, d_2(5, boat))
                    (p5.spine as SpineActor).addAnimation(0, "idle", true, 0f)


                    //reset
                    view.elapsed = 0f

                    //will show interval
                    view.interval = MathUtils.random(10f, 15f)
                }
            }

            // Update existing boats
            view.boatA?.render(dt)
            view.boatB?.render(dt)


            var lastElement = AppUtils.dashNetTarget(state)
            if (lastElement != null) {
                val al = view.ui.spineNet.getCurrAnimationName()
                // The clip is only set when it differs, so the looping hint or off animation is
                // not restarted on every frame.
                if ("hint" != al) {
                    view.ui.spineNet.setAnimation("hint", true)
                }
                //guide
                if(!view.finished){
                    // Locking stops this whole block on later frames, so the guide starts once
                    // rather than every frame.
                    state.locked = true
                    GuideManager.getInstance().startGuide("guide_for_dash_net",  stage.getRoot(), d_2(2, view))
                }
            }else{
                val al = view.ui.spineNet.getCurrAnimationName()
                if ("off" != al) {
                    view.ui.spineNet.setAnimation("off", true)
                }
            }
        }
    }

    override fun back() {
        AppHelper.goToMainPage(2)
    }

    override fun bindListeners() {

        ui.setting.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent? , x: Float, y: Float) {

                ButtonSound.play()
                val view = this@DashGameScreen.view
                LogUtil.logDebug("showPauseDialog")
                // Locking first freezes scrolling and boat spawning while the pause dialog is
                // open.
                view.state.locked = true
                val dialog = PauseDialog().build() as PauseDialog
                dialog.retryCallback = GoScreenRunnable(0)
                dialog.quitCallback = OperFailedRunnable(0)
                dialog.setCloseCallback(ActionTask(1, view))
            }
        })

        ui.btnNet.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                ButtonSound.play()
                var view = this@DashGameScreen.view

                var state = view.state
                var element = AppUtils.dashNetTarget(state)
                if (element != null) {
                    // Removing the element from state.elements takes it out of scrolling and out
                    // of the lowest-element check before it is animated.
                    state.elements.remove(element)

                    // The stage center is read before reparenting to the stage, so the element
                    // stays where it was drawn.
                    var pos = ActorUtils.getStageCenter(element)

                    var stage = view.stage
                    stage.addActor(element)
                    element.setPosition(pos.x, pos.y, Align.center)
                    val netBtnPos = ActorUtils.getStageCenter(view.ui.btnNet)
                    //animate net
                    var group = AssetCache.getInstance().musicCache.obtain("dash/fishingNetExplode", 1f)
                    group.setAnimation("create",false)
                    group.setPosition(pos.x, pos.y, Align.center)
                    stage.addActor(group)

                    // The left boat is taken first. Its slot is cleared at once, so a later net
                    // cannot target the same boat and the spawner can refill that side.
                    var boat = view.boatA
                    if (boat == null) {
                        boat = view.boatB
                    }
                    AudioManager.playSound("game/sound.wind")
                    //当船存在时，完成SKILL效果
                    if (boat != null) {
                        if (boat.kind == 1) {
                            view.boatB = null
                        } else {
                            view.boatA = null
                        }

                        //移动到船的位置
                        var headPos = ActorUtils.getStageCenter(boat)
                        //爆炸 -> 移动到船的位置 -> 移除
                        group.addAction(Actions.sequence(
                                Actions.moveToAligned(pos.x, pos.y, Align.center,0.2f, Interpolation.pow2In),
                                Actions.run(ExplodeRemoveRunnable(group,element)),
                                Actions.moveToAligned(headPos.x, headPos.y, Align.center,0.2f, Interpolation.pow2In),
                                Actions.run(SinkBoatRunnable(view, headPos, boat, 4, false)),
                                Actions.removeActor()
                        ))
                    } else {
                        //爆炸 -> 移动到渔网按钮位置
                        group.addAction(Actions.sequence(
                                Actions.moveToAligned(pos.x, pos.y, Align.center,0.2f, Interpolation.pow2In),
                                Actions.run(ExplodeScoreRunnable(view,element,group)),
                                Actions.moveToAligned(netBtnPos.x, netBtnPos.y,Align.center,0.2f, Interpolation.pow2In),
                                Actions.removeActor()))
                    }
                }
            }
        })

        this.stage.addListener(object : InputListener() {
            override fun touchDown(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                // Because the listener is on the stage, x and y are stage coordinates. Returning
                // true keeps this listener receiving the rest of the touch.
                waterBg.addRipple(x, y)
                return true
            }
        })
    }



}
