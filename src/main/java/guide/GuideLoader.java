/*
 * Lazily builds one shared GuideLoader that parses guides.xml from the internal assets into
 * PendingWork groups keyed by each root child's type attribute. Each child of a group element
 * becomes a GuideStep whose padding, finger, drag and behaviour fields are copied from its
 * attributes, with defaults for absent ones. Parsing runs inside the synchronized getInstance, so
 * concurrent first calls do not parse twice, and later calls return the cached loader.
 */
package guide;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;
import app.time.TimeUtil;
import work.pending.GuideStep;
import work.pending.PendingWork;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 引导分组的单例加载器。
 * <p>
 * 首次调用 {@link #getInstance()} 时从 assets 目录里的 {@code guides.xml} 加载游戏引导配置。
 * 每个条目被转换为一个包含类型、序号、检查器和步骤列表的 {@link PendingWork}，以 type 为键存放。
 * </p>
 */
public final class GuideLoader {
    /**
     * getInstance creates and fills this when it is null, and returns it unchanged afterwards.
     */
    public static GuideLoader instance;
    public File guidesFile;
    /**
     * Maps a group's type attribute to its PendingWork. It starts as an empty map and is replaced
     * by the parsed map at the end of the first getInstance.
     */
    public HashMap<String, PendingWork> groups;

    public static synchronized GuideLoader getInstance() {
        if (instance == null) {
            GuideLoader loader = new GuideLoader();
            loader.guidesFile = Gdx.files.internal("guides.xml").file();
            loader.groups = new HashMap();
            TimeUtil.start();
            TimeUtil.start();
            // The instance is stored before parsing, but other callers of getInstance wait on the
            // class lock until parsing ends.
            instance = loader;

            String xml = Gdx.files.internal("guides.xml").readString();
            loader.guidesFile.lastModified();

            TimeUtil.start();
            XmlReader.Element rootElement = new XmlReader().parse(xml);
            HashMap groupMap = new HashMap();
            int i = 0;
            for (int childCount = rootElement.getChildCount(); i < childCount; ++i) {
                XmlReader.Element elem = rootElement.getChild(i);
                String type = elem.getAttribute("type");

                PendingWork group = new PendingWork();
                ArrayList subSteps = new ArrayList();
                int j = 0;
                for (int subCount = elem.getChildCount(); j < subCount; ++j) {
                    XmlReader.Element subElem = elem.getChild(j);
                    GuideStep step = new GuideStep();

                    // Absent string attributes become null and absent floats 0. The boolean
                    // defaults show the finger and allow skipping but hide the confirm.
                    String padding = subElem.getAttribute("padding", null);
                    String fingerOffset = subElem.getAttribute("fingerOffset", null);
                    String dragToOffset = subElem.getAttribute("dragToOffset", null);
                    boolean showFinger = subElem.getBooleanAttribute("showFinger", true);
                    boolean canSkip = subElem.getBooleanAttribute("canSkip", true);
                    boolean showConfirm = subElem.getBooleanAttribute("showConfirm", false);
                    String targetName = subElem.getAttribute("delegateActor", null);
                    String dragToActor = subElem.getAttribute("dragToActor", null);
                    String eventType = subElem.getAttribute("eventType", null);
                    String key = subElem.getAttribute("key", null);
                    subElem.getFloatAttribute("textX", 0F);
                    float textY = subElem.getFloatAttribute("textY", 0F);
                    float delay = subElem.getFloatAttribute("delay", 0F);
                    String id = subElem.getAttribute("id", null);
                    String checker = subElem.getAttribute("checker", null);
                    String dragRange = subElem.getAttribute("dragRange", null);
                    // padding is read as left, top, right, bottom, so "4,8,4,0" gives padLeft 4,
                    // padTop 8, padRight 4 and padBottom 0. Fewer than four parts throws
                    // ArrayIndexOutOfBoundsException, and a non-number throws
                    // NumberFormatException.
                    if (padding != null) {
                        String[] parts = padding.split(",");
                        step.padLeft = Float.parseFloat(parts[0]);
                        step.padTop = Float.parseFloat(parts[1]);
                        step.padRight = Float.parseFloat(parts[2]);
                        step.padBottom = Float.parseFloat(parts[3]);
                    }
                    // fingerOffset, dragToOffset and dragRange share the x,y form, so "10,-5"
                    // gives X 10 and Y -5, and parts after the second are ignored.
                    if (fingerOffset != null) {
                        String[] parts = fingerOffset.split(",");
                        step.fingerOffsetX = Float.parseFloat(parts[0]);
                        step.fingerOffsetY = Float.parseFloat(parts[1]);
                    }
                    if (dragToOffset != null) {
                        String[] parts = dragToOffset.split(",");
                        step.dragToOffsetX = Float.parseFloat(parts[0]);
                        step.dragToOffsetY = Float.parseFloat(parts[1]);
                    }
                    if (dragRange != null) {
                        String[] parts = dragRange.split(",");
                        step.dragRangeX = Float.parseFloat(parts[0]);
                        step.dragRangeY = Float.parseFloat(parts[1]);
                    }
                    step.key = key;
                    step.textY = textY;
                    step.delay = delay;
                    step.delegateActor = targetName;
                    step.dragToActor = dragToActor;
                    step.eventType = eventType;
                    step.showFinger = showFinger;
                    step.canSkip = canSkip;
                    step.showConfirm = showConfirm;
                    step.id = id;
                    step.checker = checker;
                    subSteps.add(step);
                }

                // seq defaults to 0 and is stored in attempts. workId repeats the group's type,
                // and label takes the group element's checker attribute.
                int seq = elem.getIntAttribute("seq", 0);
                String workId = elem.getAttribute("type", "");
                String label = elem.getAttribute("checker", null);

                group.items = subSteps;
                group.attempts = seq;
                group.workId = workId;
                group.label = label;

                // A later group with the same type replaces the earlier one in the map.
                groupMap.put(type, group);
            }

            loader.groups = groupMap;
        }
        return instance;
    }
}
