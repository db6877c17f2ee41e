/*
 * Builds a player's rank row by copying a named layout group into itself, binding its labels and
 * images, and showing name, score and head picture. updateRank refreshes the score and asks the
 * host to re-sort. Once the score reaches the config's maxScore, it marks the player finished,
 * records their finishing position and may show the failure result. Players without hasBonus get
 * updateRank(false) installed as their RankEntry callback.
 */
package rank

import app.asset.AssetCache
import app.explode.ExplodeProp
import app.media.GroupCopier
import app.pk.ui.LevelScreen2
import app.pk.ui.PkRankLoader
import app.rank.RankEntry
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.lorrolix.common.scene2d.ui.actors.BaseGroup
import cn.lorrolix.frame.VGame

open class RankPanel(@JvmField val playerData: RankEntry, @JvmField val host: LevelScreen2) : BaseGroup() {
    @JvmField val labels: RankPanelViews =
        RankPanelViews()
    val config: PkRankLoader

    /**
     * host.gameState must be non-null and the layout named by panelName must hold every looked-up
     * actor, or the !! or a cast throws.
     */
    init {
        this.config = host.gameState!!
        GroupCopier.copyGroup(this, this.panelName)
        this.labels.rankLabel = this.findActor<Actor>("rankLabel") as Label
        this.labels.scoreLabel = this.findActor<Actor>("scoreLabel") as Label
        this.labels.nameLabel = this.findActor<Actor>("nameLabel") as Label
        val group = this.findActor<Actor>("headGroup") as Group
        this.labels.okGroup = this.findActor<Actor>("okGroup") as Group
        val group1 = this.findActor<Actor>("rankGroup") as Group
        this.labels.background = this.findActor<Actor>("bg") as Image
        this.labels.headImage = this.findActor<Actor>("headImg") as Image
        this.refreshName()
        val headPicFileName: String? = playerData.user.headPicFileName

        // The head image changes only for names starting with head whose common/ path is in the
        // texture cache; otherwise the layout's default image stays.
        if (headPicFileName != null) {
            if (headPicFileName.startsWith("head")) {
                val path = "common/$headPicFileName"
                if (AssetCache.getInstance().textureCache.hasRegion(path)) {
                    (this.labels.headImage as Image).setDrawable(
                        AssetCache.getInstance().textureCache.getDrawable(path)
                    )
                }
            }
        }

        (this.labels.scoreLabel as Label).setVisible(VGame.debug as Boolean)
        this.refreshScore()
        if (!this.playerData.hasBonus) {
            this.playerData.callback = object : Runnable {
                public override fun run() {
                    updateRank(false)
                }
            }
        }
    }

    /**
     * Names the layout copied in init; subclasses override it to use another layout.
     */
    open val panelName: String
        get() = "PlayerRankPanel"

    open fun refreshName() {
        ((this.labels.nameLabel) as Label).setText(this.playerData.user.getDisplayName())
    }

    fun refreshScore() {
        (this.labels.scoreLabel as Label).setText("" + this.playerData.baseScore)
    }

    fun updateRank(score: Boolean) {
        this.refreshScore()
        this.host.effectsHandler!!.trySort(score)
        val threshold: Int
        // E.g. maxScore 100 and baseScore 100 enters here; the player is appended to ranked and
        // timeTaken becomes its 1-based position in that list.
        if (this.playerData.baseScore >= this.config.maxScore) {
            val group = (this.labels.okGroup as Group?) as Group
            group.isVisible = true
            val prop = this.host.hudController!!.extraLayer as ExplodeProp
            val effect: PkRankLoader = prop.effect
            effect.ranked.add(this.playerData)
            this.playerData.hasTimeBonus = true
            this.playerData.timeTaken = effect.ranked.size
            prop.levelScreen.boardController!!.refreshCount()
            if (!this.playerData.hasBonus) {
                // Failure shows once ranked reaches 16 for rankType 1, 8 for rankType 2, or 1
                // otherwise, unless the effect is already finished.
                threshold =
                    if (effect.rankType == 1) 16 else if (effect.rankType == 2) 8 else 1
                if (effect.ranked.size >= threshold && !prop.effect.finished) {
                    prop.levelScreen.showFailureResult()
                }
            }
        }
    }
}
