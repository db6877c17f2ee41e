/*
 * Builds a reference dialog for a merge board, with one tab per element catalog and one per root
 * producer catalog, and a content area describing the current selection. The constructor groups
 * the board's bonus tile codes into sorted per-catalog lists and collects producer catalogs whose
 * unlocked value is 0. initUI turns these into tabs and shows a first element. showElement and
 * showProducer rebuild the content group on each call. They lay out a grid of every grade in the
 * catalog with lock and selection marks, then related items below separator images, stacked top to
 * bottom and wrapped in a scroll pane when taller than the area. Both call highlightTab so the tab
 * strip follows the selection.
 */
package app.merge.dialog;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.ui.actors.TabButton;
import cn.lorrolix.ui.actors.TabPanel;

import com.android.billingclient.api.q0_2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Align;
import util.ObjectTriple;
import util.ObjectQuad;

import app.asset.AssetCache;
import app.barcode.aztec.GameUtils;
import app.battle.ActorLayout;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.pk.ui.SortComparator;
import app.resources.LocalizedStrings;

import game.merge.ElementCatalog;
import game.merge.ElementType2;
import game.merge.Probability;
import game.merge.Producer;
import game.merge.ProducerCatalog;

import level.BoardState;
import level.MergeController;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class HelpBookDialog extends EUIDialog {
    /**
     * Board model whose bonusTiles and blockers codes decide which grid cells show their icon
     * instead of a lock.
     */
    public final BoardState levelData;
    /**
     * Per-catalog element lists, each sorted by SortComparator(2). The last entry of a list is
     * what its tab shows and what initUI picks as the default.
     */
    public final HashMap<ElementCatalog, List<ElementType2>> levelsByType;
    /**
     * Producer catalogs with unlocked equal to 0; each one gets a tab after all element tabs.
     */
    public final ArrayList<ProducerCatalog> rootLevels;
    public Producer selectedProducer;
    public ElementType2 selectedElement;
    /**
     * Keys of levelsByType in LevelComparator order, which fixes the order of the element tabs.
     */
    public final ArrayList<ElementCatalog> types;
    public final ArrayList<TabButton> tabButtons = new ArrayList();
    public TabPanel tabPanel;
    /**
     * Slot a is the grade label, b the name label, c the content group and d the tab group, all
     * set in initUI before any show method runs.
     */
    public final ObjectQuad views = new ObjectQuad();

    /**
     * Orders catalogs by the compareTo of their catalog field, so element tabs do not depend on
     * HashMap iteration order.
     */
    public static final class LevelComparator implements Comparator<ElementCatalog> {
        @Override
        public int compare(ElementCatalog obj, ElementCatalog obj2) {
            return obj.catalog.compareTo(obj2.catalog);
        }
    }

    /**
     * Grid cell for one element grade in showElement. It shows the icon when the board lists the
     * element code in bonusTiles, and otherwise shows the lock image instead.
     */
    public final class ElementHelpItem extends Group {
        public final HelpBookDialog owner = HelpBookDialog.this;
        public final ElementHelpItemViews views = new ElementHelpItemViews();
        public final ElementType2 element;

        public ElementHelpItem(ElementType2 element) {
            this.element = element;
            GroupCopier.copyGroup(this, "elementHelpItem");
            Group group = (Group) findActor("bgGroup");
            this.views.imgGroup = (Group) findActor("imgGroup");
            Image image = (Image) findActor("bg");
            Image image2 = (Image) findActor("direct");
            this.views.lock = (Image) findActor("lock");
            this.views.select = (Image) findActor("select");
            Actor icon = AssetCache.getInstance().textureCache.createImage(element.image);
            // Scaling.fit keeps the aspect ratio. For example, a 200x100 icon in an 80x80 group
            // becomes 80x40 and is then centered.
            Vector2 apply = Scaling.fit.apply(icon.getWidth(), icon.getHeight(), ((Group) this.views.imgGroup).getWidth(),
                    ((Group) this.views.imgGroup).getHeight());
            icon.setSize(apply.x, apply.y);
            ((Group) this.views.imgGroup).addActor(icon);
            ActorUtils.centerIn(icon, icon.getParent());
            // The lock and the icon group are mutually exclusive: exactly one of the two is
            // visible.
            if (levelData.bonusTiles.contains(element.code)) {
                ((Image) this.views.lock).setVisible(false);
                ((Group) this.views.imgGroup).setVisible(true);
            } else {
                ((Image) this.views.lock).setVisible(true);
                ((Group) this.views.imgGroup).setVisible(false);
            }
            ((Image) this.views.select).setVisible(false);
            // showElement sets selectedElement before building cells, so this marks the cell for
            // the element being shown.
            if (element.equals(HelpBookDialog.this.selectedElement)) {
                ((Image) this.views.select).setVisible(true);
            }
            addListener(new SlotClickListener(this));
        }
    }

    /**
     * Icon-only cell for an element a producer yields; it has no lock, no selection mark and no
     * listener.
     */
    public final class ElementPreviewItem extends Group {
        public ElementPreviewItem(ElementType2 element) {
            GroupCopier.copyGroup(this, "elementHelpItem2");
            Group bgGroup = (Group) findActor("bgGroup");
            Group group = (Group) findActor("imgGroup");
            Image image = (Image) findActor("bg");
            Actor icon = AssetCache.getInstance().textureCache.createImage(element.image);
            Vector2 apply = Scaling.fit.apply(icon.getWidth(), icon.getHeight(), group.getWidth(), group.getHeight());
            icon.setSize(apply.x, apply.y);
            group.addActor(icon);
            ActorUtils.centerIn(icon, icon.getParent());
        }
    }

    /**
     * Grid cell for one producer grade in showProducer. Views a is the selection mark, b the icon
     * group and c the lock. The icon is visible when blockers contains the producer code.
     */
    public final class ProducerHelpItem extends Group {
        public final HelpBookDialog owner = HelpBookDialog.this;
        public final ObjectTriple views = new ObjectTriple();
        public final Producer producer;

        public ProducerHelpItem(Producer producer) {
            this.producer = producer;
            GroupCopier.copyGroup(this, "producerHelpItem");
            Group group = (Group) findActor("bgGroup");
            this.views.b = (Group) findActor("imgGroup");
            Image image = (Image) findActor("bg");
            Image image2 = (Image) findActor("direct");
            this.views.c = (Image) findActor("lock");
            this.views.a = (Image) findActor("select");
            Actor icon = AssetCache.getInstance().textureCache.createImage(producer.image);
            Vector2 apply = Scaling.fit.apply(icon.getWidth(), icon.getHeight(), ((Group) this.views.b).getWidth(),
                    ((Group) this.views.b).getHeight());
            // After fitting, the icon is inserted at index 0, so it draws beneath any children the
            // image group already has.
            icon.setSize(apply.x, apply.y);
            ((Group) this.views.b).addActorAt(0, icon);
            ActorUtils.centerIn(icon, icon.getParent());
            if (levelData.blockers.contains(producer.code)) {
                ((Image) this.views.c).setVisible(false);
                ((Group) this.views.b).setVisible(true);
            } else {
                ((Image) this.views.c).setVisible(true);
                ((Group) this.views.b).setVisible(false);
            }
            ((Image) this.views.a).setVisible(false);
            if (producer.equals(HelpBookDialog.this.selectedProducer)) {
                ((Image) this.views.a).setVisible(true);
            }
            addListener(new PanelSlotClickListener(this));
        }
    }

    /**
     * Single cell showing the producer tied to the current element; it appears under the generated
     * separator in showElement.
     */
    public final class ProducerInfoItem extends Group {
        public final HelpBookDialog owner = HelpBookDialog.this;
        public final Producer producer;

        public ProducerInfoItem(Producer producer) {
            this.producer = producer;
            GroupCopier.copyGroup(this, "producerInfoItem");
            ((Image) findActor("producer")).setDrawable(AssetCache.getInstance().textureCache.getDrawable(producer.image));
            addListener(new PanelUseClickListener(this));
        }
    }

    /**
     * Example: bonus codes A1, A2 and B1, where A1 and A2 belong to catalog A and B1 to catalog
     * Blank, give the single entry A -> [A1, A2] once sorted. B1 is dropped, and so is any code
     * for which purchase.k returns null.
     */
    public HelpBookDialog(MergeController levelController, ElementType2 element) {
        this.levelData = levelController.model;
        q0_2 purchase = this.levelData.purchase;
        HashMap<ElementCatalog, List<ElementType2>> byType = new HashMap<>();
        // Duplicate codes in bonusTiles are added twice to their catalog's list.
        for (String code : (ArrayList<String>) ((BoardState) purchase.a).bonusTiles) {
            ElementType2 type = purchase.k(code);
            if (type != null) {
                ElementCatalog catalog = type.catalogInfo;
                // Elements of the Blank catalog never get a list, a tab or a default selection.
                if (catalog.catalog.equals("Blank")) {
                    continue;
                }
                List<ElementType2> list = byType.get(catalog);
                if (list == null) {
                    list = new ArrayList<>();
                    byType.put(catalog, list);
                }
                list.add(type);
            }
        }
        for (List<ElementType2> list : byType.values()) {
            // Only the elements inside each list are sorted here; catalog order is settled later
            // through types.
            list.sort(new SortComparator(2));
        }
        this.levelsByType = byType;
        ArrayList<ProducerCatalog> roots = new ArrayList<>();
        for (ProducerCatalog catalog : ((BoardState) this.levelData.purchase.a).layout.producers) {
            if (catalog.unlocked == 0) {
                roots.add(catalog);
            }
        }
        this.rootLevels = roots;
        // The keys are copied out of the map and sorted below, since HashMap order is unspecified.
        this.types = new ArrayList(this.levelsByType.keySet());
        // May be null; initUI then falls back to a default element.
        this.selectedElement = element;
        this.types.sort(new LevelComparator());
    }

    /**
     * The steps run in this order: highlight the tab, set the labels, record selectedProducer,
     * then clear the content. This way the ProducerHelpItem cells built below see the new
     * selection.
     */
    public final void showProducer(Producer producer) {
        highlightTab(null, producer);
        ((Label) this.views.b).setText(LocalizedStrings.get(producer.catalog.nameKey));
        ((Label) this.views.a).setText(LocalizedStrings.get("vmerge/label_grade") + " " + producer.grade);
        this.selectedProducer = producer;
        ((Group) this.views.c).clearChildren();
        ArrayList arrayList = new ArrayList();
        Iterator it = producer.catalog.producers.iterator();
        while (it.hasNext()) {
            arrayList.add(new ProducerHelpItem((Producer) it.next()));
        }
        ArrayList arrayList2 = new ArrayList();
        Group group = new Group();
        ActorLayout.layoutGrid(group, 4, 20.0f, 20.0f, (Actor[]) arrayList.toArray(new Actor[0]));
        arrayList2.add(group);
        arrayList2.add(GameUtils.getActor("sepLineProduces"));
        ArrayList arrayList3 = new ArrayList();
        // One preview cell for each probability entry of this producer, in list order.
        for (Probability probability : producer.probabilities) {
            arrayList3.add(new ElementPreviewItem(this.levelData.purchase.k(probability.type)));
        }
        Group group2 = new Group();
        ActorLayout.layoutGrid(group2, 4, 20.0f, 20.0f, (Actor[]) arrayList3.toArray(new Actor[0]));
        arrayList2.add(group2);
        // A second separator and preview grid are added only when a next level exists. Otherwise
        // the content ends with this producer's own yields.
        Producer nextLevel = q0_2.f(producer);
        if (nextLevel != null) {
            Actor actor = GameUtils.getActor("sepLineProducesNextLevel");
            ArrayList arrayList4 = new ArrayList();
            for (Probability probability2 : nextLevel.probabilities) {
                arrayList4.add(new ElementPreviewItem(this.levelData.purchase.k(probability2.type)));
            }
            Group group3 = new Group();
            ActorLayout.layoutGrid(group3, 4, 20.0f, 20.0f, (Actor[]) arrayList4.toArray(new Actor[0]));
            ((Group) this.views.c).addActor(group3);
            // The stacking loop below re-adds group3 to group4 and sets its final position, so the
            // placement made here is replaced.
            group3.setPosition(((Group) this.views.c).getWidth() / 2.0f - group3.getWidth() / 2.0f,
                    actor.getY() - group3.getHeight());
            arrayList2.add(actor);
            arrayList2.add(group3);
        }
        Group group4 = new Group();
        float f2 = 10.0f;
        group4.setWidth(((Group) this.views.c).getWidth());
        // Places entries bottom-up, last entry first, so the first entry ends at the top. Example:
        // entries of height 100 and 30. The 30 one sits at y=10 and f2 becomes 50. The 100 one
        // sits at y=50 and f2 becomes 160, the final height, with 10 pixels below each entry.
        for (int size = arrayList2.size() - 1; size >= 0; size--) {
            Actor actor2 = (Actor) arrayList2.get(size);
            actor2.setPosition(group4.getWidth() / 2.0f - actor2.getWidth() / 2.0f, f2);
            group4.addActor(actor2);
            f2 += actor2.getHeight() + 10.0f;
        }
        group4.setHeight(f2);
        // If the stack is taller than the content area, it goes into a ScrollPane sized to the
        // area. Otherwise its top center is aligned with the area's top center.
        if (group4.getHeight() > ((Group) this.views.c).getHeight()) {
            ScrollPane scrollPane = new ScrollPane(group4);
            scrollPane.setSize(((Group) this.views.c).getWidth(), ((Group) this.views.c).getHeight());
            ((Group) this.views.c).addActor(scrollPane);
            ActorUtils.setupScrollPane(scrollPane);
            return;
        }
        ((Group) this.views.c).addActor(group4);
        group4.setPosition(((Group) this.views.c).getWidth() / 2.0f, ((Group) this.views.c).getHeight(), Align.top);
    }

    /**
     * Uses the same layout as showProducer. It shows a grid of every type in the element's catalog
     * and then, when a producer is found, a separator and a ProducerInfoItem.
     */
    public final void showElement(ElementType2 element) {
        Producer producer = null;
        highlightTab(element, null);
        ((Label) this.views.b).setText(LocalizedStrings.get(element.catalogInfo.nameKey));
        ((Label) this.views.a).setText(LocalizedStrings.get("vmerge/label_grade") + " " + element.grade);
        this.selectedElement = element;
        ElementCatalog elementCatalog = element.catalogInfo;
        ((Group) this.views.c).clearChildren();
        ArrayList arrayList = new ArrayList();
        Iterator it = elementCatalog.types.iterator();
        while (it.hasNext()) {
            arrayList.add(new ElementHelpItem((ElementType2) it.next()));
        }
        ArrayList arrayList2 = new ArrayList();
        Group group = new Group();
        ActorLayout.layoutGrid(group, 4, 20.0f, 20.0f, (Actor[]) arrayList.toArray(new Actor[0]));
        arrayList2.add(group);
        q0_2 purchase = this.levelData.purchase;
        // producer stays null when either lookup yields nothing, and the generated section is then
        // left out.
        ProducerCatalog producerCatalog = purchase.g(element);
        if (producerCatalog != null) {
            producer = purchase.i(producerCatalog);
        }
        if (producer != null) {
            Actor actor = GameUtils.getActor("sepLineGenerated");
            Actor producerInfoItem = new ProducerInfoItem(producer);
            arrayList2.add(actor);
            arrayList2.add(producerInfoItem);
        }
        Group group2 = new Group();
        float f = 10.0f;
        group2.setWidth(((Group) this.views.c).getWidth());
        for (int size = arrayList2.size() - 1; size >= 0; size--) {
            Actor actor2 = (Actor) arrayList2.get(size);
            actor2.setPosition(group2.getWidth() / 2.0f - actor2.getWidth() / 2.0f, f);
            group2.addActor(actor2);
            f += actor2.getHeight() + 10.0f;
        }
        group2.setHeight(f);
        if (group2.getHeight() > ((Group) this.views.c).getHeight()) {
            ScrollPane scrollPane = new ScrollPane(group2);
            scrollPane.setSize(((Group) this.views.c).getWidth(), ((Group) this.views.c).getHeight());
            ((Group) this.views.c).addActor(scrollPane);
            ActorUtils.setupScrollPane(scrollPane);
            return;
        }
        ((Group) this.views.c).addActor(group2);
        group2.setPosition(((Group) this.views.c).getWidth() / 2.0f, ((Group) this.views.c).getHeight(), Align.top);
    }

    /**
     * Tabs are built as element tabs in types order followed by producer tabs in rootLevels order.
     * Each tab is linked to the shared TabPanel before layout, so that layout sees all of them.
     */
    public final void initUI() {
        this.views.a = (Label) findActor("lblLevel");
        this.views.b = (Label) findActor("llbName");
        this.views.c = (Group) findActor("contentGroup");
        Group infoGroup = (Group) findActor("infoGroup");
        this.views.d = (Group) findActor("tabGroup");
        Group titleGroup = (Group) findActor("titleGroup");
        ImageButton closeButton = (ImageButton) findActor("close");
        Iterator it = this.types.iterator();
        while (it.hasNext()) {
            List list = this.levelsByType.get((ElementCatalog) it.next());
            // Each element tab uses the last element of its catalog's sorted list.
            this.tabButtons.add(new TabItem((ElementType2) list.get(list.size() - 1), null));
        }
        Iterator it2 = this.rootLevels.iterator();
        while (it2.hasNext()) {
            this.tabButtons.add(new TabItem(null, this.levelData.purchase.i((ProducerCatalog) it2.next())));
        }
        TabPanel tabPanel = new TabPanel();
        tabPanel.buttons = new ArrayList<>();
        for (TabButton tabButton : this.tabButtons) {
            tabButton.panel = tabPanel;
            tabPanel.buttons.add(tabButton);
            tabPanel.addActor(tabButton);
        }
        tabPanel.spacing = 5.0f;
        tabPanel.layout();
        this.tabPanel = tabPanel;
        // A strip narrower than the tab group sits left-aligned and vertically centered; a wider
        // one is placed in a scroll pane.
        if (this.tabPanel.getWidth() < ((Group) this.views.d).getWidth()) {
            this.tabPanel.setPosition(0.0f, ((Group) this.views.d).getHeight() / 2.0f, Align.left);
            ((Group) this.views.d).addActor(this.tabPanel);
        } else {
            ScrollPane scrollPane = new ScrollPane(this.tabPanel);
            scrollPane.setSize(((Group) this.views.d).getWidth(), ((Group) this.views.d).getHeight());
            ((Group) this.views.d).addActor(scrollPane);
            ActorUtils.setupScrollPane(scrollPane);
        }
        // When no element was given, types must be non-empty or get(0) throws. The default is then
        // the last element of the first catalog.
        if (this.selectedElement == null) {
            List list2 = this.levelsByType.get(this.types.get(0));
            this.selectedElement = (ElementType2) list2.get(list2.size() - 1);
        }
        showElement(this.selectedElement);
    }

    /**
     * A non-null element takes precedence over the producer, and nothing happens when both are
     * null. Only the exact element or producer held by a tab matches, so showing another grade
     * leaves the tab selection unchanged.
     */
    public final void highlightTab(ElementType2 element, Producer producer) {
        if (element != null) {
            Iterator<TabButton> it = this.tabButtons.iterator();
            while (it.hasNext()) {
                TabButton next = it.next();
                if (element.equals(((TabItem) next).element)) {
                    this.tabPanel.select(next);
                }
            }
        } else if (producer != null) {
            Iterator<TabButton> it2 = this.tabButtons.iterator();
            while (it2.hasNext()) {
                TabButton next2 = it2.next();
                if (producer.equals(((TabItem) next2).producer)) {
                    this.tabPanel.select(next2);
                }
            }
        }
    }

    public final String getPageConfigPath() {
        return "ui/dialog/merge/help_book_dialog.xml";
    }

    /**
     * Tab button showing the element's icon, or the producer's icon when element is null.
     */
    public final class TabItem extends TabButton {
        public final HelpBookDialog owner = HelpBookDialog.this;
        public final ObjectQuad views = new ObjectQuad();
        public final ElementType2 element;
        public final Producer producer;

        public TabItem(ElementType2 element, Producer producer) {
            this.element = element;
            this.producer = producer;
            GroupCopier.copyGroup(this, "helTabBtn");
            this.views.a = (Group) findActor("imgGroup");
            this.views.b = (Image) findActor("off");
            this.views.c = (Image) findActor("on");
            Actor icon = AssetCache.getInstance().textureCache.createImage(element != null ? element.image : producer != null ? producer.image : null);
            Vector2 apply = Scaling.fit.apply(icon.getWidth(), icon.getHeight(), ((Group) this.views.a).getWidth(),
                    ((Group) this.views.a).getHeight());
            icon.setSize(apply.x, apply.y);
            ((Group) this.views.a).addActor(icon);
            ActorUtils.centerIn(icon, icon.getParent());
            addListener(new SlotUseClickListener(this));
        }

        /**
         * Switches the on and off images to match the state; any other state leaves both as they
         * are.
         */
        @Override
        public void g(TabButton.State state) {
            ObjectQuad views = this.views;
            switch (state) {
                case on:
                    ((Image) views.c).setVisible(true);
                    ((Image) views.b).setVisible(false);
                    return;
                case off:
                    ((Image) views.c).setVisible(false);
                    ((Image) views.b).setVisible(true);
                    return;
                default:
                    return;
            }
        }
    }
}
