/*
 * Dialog that links to other games. initUI looks up the labels, groups and the "new" badge image
 * by their layout names and stores them in linkViews. bindListeners then attaches click handlers
 * to those stored actors, so it relies on initUI having run first. Each game has a group and a
 * label wired to the same action: it reads a per-game URL from ConfigHolder and opens it in the
 * store only when the URL is non-empty. Tapping the layer mask closes the dialog, and the
 * triple-wings entries go through openTripleWings, which also persists the "new" flag and updates
 * the badge.
 */
package app.dialog;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.daily.StoreLauncher;
import app.rank.view.MoreGamesViews;
import app.media.ConfigHolder;
import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.common.collect.AppUtils;

public final class MoreGamesDialog extends EUIDialog {
    /**
     * Holds the actors found in initUI; it is public so the static openTripleWings can reach the
     * badge through a dialog reference.
     */
    public final MoreGamesViews linkViews = new MoreGamesViews();

    @Override
    public final void initUI() {
        MoreGamesViews views = this.linkViews;
        views.bfLabel = (Label)this.findActor("labelBF");
        views.blwLabel = (Label)this.findActor("labelBLW");
        views.bsfLabel = (Label)this.findActor("labelBSF");
        views.bwLabel = (Label)this.findActor("labelBW");
        views.cpLabel = (Label)this.findActor("labelCP");
        views.lwLabel = (Label)this.findActor("labelLW");
        views.pwLabel = (Label)this.findActor("labelPW");
        views.twLabel = (Label)this.findActor("labelTW");
        views.bfGroup = (Group)this.findActor("bf");
        views.blwGroup = (Group)this.findActor("blw");
        views.bsfGroup = (Group)this.findActor("bsf");
        views.bwGroup = (Group)this.findActor("bw");
        views.lwGroup = (Group)this.findActor("lw");
        views.pwGroup = (Group)this.findActor("pw");
        views.trwGroup = (Group)this.findActor("trw");
        views.twGroup = (Group)this.findActor("tw");
        views.newImage = (Image)this.findActor("new");
        // The badge visibility follows the stored "newGame_TripleWings" setting, which
        // openTripleWings writes as false once the store has been opened.
        boolean showNew = GameUtils.getSettingBool("newGame_TripleWings", true);
        this.linkViews.newImage.setVisible(showNew);
    }

    @Override
    public final void bindListeners() {
        // Tapping the layer mask hides the dialog and passes closeCallback to hide, just as the
        // close paths of the other dialogs here do.
        this.bindClickListener(this.layerMask, new Runnable() {
            @Override
            public void run() {
                ButtonSound.play();
                MoreGamesDialog.this.hide(MoreGamesDialog.this.closeCallback);
            }
        });
        // The group and label bindings come in pairs that use the same property key for each game,
        // so changing one game's key means changing both copies.
        this.bindClickListener(this.linkViews.bwGroup, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_bubblewings");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.pwGroup, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_puzzlewings");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.bfGroup, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_birdfriends");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.bsfGroup, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_bubbleshootfruit");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.twGroup, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_tilewings");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.lwGroup, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_linkwings");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.blwGroup, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_blastwings");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        // The triple-wings group has no inline URL lookup; it calls openTripleWings so that the
        // badge flag is updated as well.
        this.bindClickListener(this.linkViews.trwGroup, new Runnable() {
            @Override
            public void run() {
                MoreGamesDialog.openTripleWings(MoreGamesDialog.this);
            }
        });
        // The label handlers from here on repeat the group handlers above, one per game, with the
        // same keys.
        this.bindClickListener(this.linkViews.bwLabel, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_bubblewings");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.pwLabel, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_puzzlewings");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.bfLabel, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_birdfriends");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.bsfLabel, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_bubbleshootfruit");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.twLabel, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_tilewings");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.lwLabel, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_linkwings");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        this.bindClickListener(this.linkViews.blwLabel, new Runnable() {
            @Override
            public void run() {
                String url = ConfigHolder.getInstance().getProperty("url_blastwings");
                if (AppUtils.isNotEmpty(url)) {
                    StoreLauncher.openStore(url);
                }

            }
        });
        // This label also runs openTripleWings, the same action as trwGroup.
        this.bindClickListener(this.linkViews.cpLabel, new Runnable() {
            @Override
            public void run() {
                MoreGamesDialog.openTripleWings(MoreGamesDialog.this);
            }
        });
    }

    /**
     * Takes the dialog explicitly so the anonymous listeners can call it. Only when the URL is
     * non-empty does it open the store, write "newGame_TripleWings" as false and re-read it to set
     * the badge; with an empty URL nothing changes.
     */
    public static void openTripleWings(MoreGamesDialog dialog) {
        String url = ConfigHolder.getInstance().getProperty("url_triplewings");
        if (AppUtils.isNotEmpty(url)) {
            StoreLauncher.openStore(url);
            GameUtils.putSettingBool("newGame_TripleWings", false, true);
            // Visibility is re-read from settings rather than set to false directly, so the badge
            // matches what was stored.
            boolean showNew = GameUtils.getSettingBool("newGame_TripleWings", true);
            dialog.linkViews.newImage.setVisible(showNew);
        }

    }

    @Override
    public final String getPageConfigPath() {
        // This layout must define every actor name that initUI looks up.
        return "ui/dialog/common/more_games_dialog.xml";
    }
}
