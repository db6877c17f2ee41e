/*
 * Reads one room's merge configuration from the internal file mergeConfigs/room<i>.xml into a
 * GameConfig. load parses the root, fills the ad flag and three lists through the parse methods,
 * then calls link to add back-references and lookup maps. Any exception along the way is printed,
 * and load then returns null. The parse methods walk named child elements and build plain data
 * objects. They sort producer and element catalogs by catalog name, producers by code, element
 * types by grade and probabilities by type, while rewards keep file order.
 */
package game.merge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class ConfigLoader {

    public static GameConfig load(int i) {
        // Room 3 reads mergeConfigs/room3.xml; a failure to read or parse it ends in the catch
        // below.
        FileHandle internal = Gdx.files.internal("mergeConfigs/room" + i + ".xml");
        try {
            XmlReader.Element parse = new XmlReader().parse(internal);
            GameConfig gameConfig = new GameConfig();
            // Defaults to "false" when the attribute is absent; Boolean.parseBoolean is true only
            // for "true" in any letter case.
            gameConfig.canWatchAd = Boolean.parseBoolean(parse.getAttribute("canWatchAd", "false"));
            // getChildByName returns null for a missing section, which then fails inside the parse
            // method and makes load return null.
            gameConfig.producers = parseProducers(parse.getChildByName("ProducerInfos"));
            gameConfig.elements = parseElements(parse.getChildByName("ElementInfos"));
            gameConfig.rewards = parseRewards(parse.getChildByName("MergeRewardInfos"));
            // Must run after all three lists exist, because it walks each of them.
            link(gameConfig);
            return gameConfig;
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null on any failure and must check for it.
            return null;
        }
    }

    /**
     * Collects every ElementProbability child of the given element as a type and an integer,
     * sorted by type.
     */
    public static ArrayList<Probability> parseProbabilities(XmlReader.Element element) {
        ArrayList<Probability> arrayList = new ArrayList<>();
        Iterator it = element.getChildrenByName("ElementProbability").iterator();
        while (it.hasNext()) {
            XmlReader.Element element2 = (XmlReader.Element) it.next();
            Probability probability = new Probability();
            probability.type = element2.getAttribute("type");
            probability.probability = AppUtils.toInt(element2.getAttribute("probability"));
            arrayList.add(probability);
        }
        // Sorting keeps duplicate types; Collections.sort is stable, so equal types stay in file
        // order.
        Collections.sort(arrayList, new ProbabilityTypeComparator());
        return arrayList;
    }

    public static ArrayList<ProducerCatalog> parseProducers(XmlReader.Element element) {
        ArrayList<ProducerCatalog> arrayList = new ArrayList<>();
        Iterator it = element.getChildrenByName("ProducerCatalogInfo").iterator();
        while (it.hasNext()) {
            XmlReader.Element element2 = (XmlReader.Element) it.next();
            ProducerCatalog producerCatalog = new ProducerCatalog();
            producerCatalog.catalog = element2.getAttribute("catalog");
            producerCatalog.nameKey = element2.getAttribute("nameKey");
            element2.getAttribute("image");
            // unlocked is optional and stays 0 when the attribute is absent.
            if (element2.hasAttribute("unlocked")) {
                producerCatalog.unlocked = AppUtils.toInt(element2.getAttribute("unlocked"));
            }
            ArrayList<Producer> arrayList2 = new ArrayList<>();
            Iterator it2 = element2.getChildrenByName("ProducerInfo").iterator();
            while (it2.hasNext()) {
                XmlReader.Element element3 = (XmlReader.Element) it2.next();
                Producer producer = new Producer();
                producer.grade = AppUtils.toInt(element3.getAttribute("grade"));
                producer.capacity = AppUtils.toInt(element3.getAttribute("capacity"));
                producer.refillSeconds = AppUtils.toInt(element3.getAttribute("refillSeconds"));
                producer.upgrade = AppUtils.toInt(element3.getAttribute("upgrade"));
                producer.code = element3.getAttribute("code");
                producer.image = element3.getAttribute("image");
                // Each producer grade carries its own probability list from its nested children.
                producer.probabilities = parseProbabilities(element3);
                arrayList2.add(producer);
            }
            // Codes compare as strings, so "p10" sorts before "p2".
            Collections.sort(arrayList2, new ProducerCodeComparator());
            producerCatalog.producers = arrayList2;
            arrayList.add(producerCatalog);
        }
        Collections.sort(arrayList, new ProducerCatalogComparator());
        return arrayList;
    }

    /**
     * Unlike the other lists, rewards are left in file order.
     */
    public static ArrayList<Reward> parseRewards(XmlReader.Element element) {
        ArrayList<Reward> arrayList = new ArrayList<>();
        Iterator it = element.getChildrenByName("RewardInfo").iterator();
        while (it.hasNext()) {
            XmlReader.Element element2 = (XmlReader.Element) it.next();
            Reward reward = new Reward();
            reward.code = element2.getAttribute("code");
            reward.probabilities = parseProbabilities(element2);
            arrayList.add(reward);
        }
        return arrayList;
    }

    public static ArrayList<ElementCatalog> parseElements(XmlReader.Element element) {
        ArrayList<ElementCatalog> arrayList = new ArrayList<>();
        Iterator it = element.getChildrenByName("ElementCatalogInfo").iterator();
        while (it.hasNext()) {
            XmlReader.Element element2 = (XmlReader.Element) it.next();
            ElementCatalog elementCatalog = new ElementCatalog();
            elementCatalog.catalog = element2.getAttribute("catalog");
            elementCatalog.nameKey = element2.getAttribute("nameKey");
            ArrayList<ElementType2> arrayList2 = new ArrayList<>();
            Iterator it2 = element2.getChildrenByName("ElementTypeInfo").iterator();
            while (it2.hasNext()) {
                XmlReader.Element element3 = (XmlReader.Element) it2.next();
                ElementType2 elementType2 = new ElementType2();
                elementType2.code = element3.getAttribute("code");
                elementType2.grade = AppUtils.toInt(element3.getAttribute("grade"));
                elementType2.image = element3.getAttribute("image");
                // Optional attributes: gridType stays null and both prices stay 0 when absent.
                if (element3.hasAttribute("gridType")) {
                    elementType2.gridType = element3.getAttribute("gridType");
                }
                if (element3.hasAttribute("sellPrice")) {
                    elementType2.sellPrice = AppUtils.toInt(element3.getAttribute("sellPrice"));
                }
                if (element3.hasAttribute("buyPrice")) {
                    elementType2.buyPrice = AppUtils.toInt(element3.getAttribute("buyPrice"));
                }
                // ad defaults to false and canBeMerged to true when the attribute is missing.
                elementType2.ad = element3.hasAttribute("ad") ? Boolean.parseBoolean(element3.getAttribute("ad")) : false;
                elementType2.canBeMerged = element3.hasAttribute("canBeMerged") ? Boolean.parseBoolean(element3.getAttribute("canBeMerged")) : true;
                arrayList2.add(elementType2);
            }
            // Ascending grade, so each catalog's types run from lowest to highest grade.
            Collections.sort(arrayList2, new ElementGradeComparator());
            elementCatalog.types = arrayList2;
            arrayList.add(elementCatalog);
        }
        Collections.sort(arrayList, new ElementCatalogComparator());
        return arrayList;
    }

    /**
     * Adds what parsing leaves unset: each element type's catalogInfo, each producer's catalog,
     * and a type-to-probability map for every producer and reward. Rewards get no catalog link.
     */
    public static void link(GameConfig gameConfig) {
        Iterator<ElementCatalog> it = gameConfig.elements.iterator();
        while (it.hasNext()) {
            ElementCatalog elementCatalog = it.next();
            Iterator<ElementType2> it2 = elementCatalog.types.iterator();
            while (it2.hasNext()) {
                it2.next().catalogInfo = elementCatalog;
            }
        }
        Iterator<ProducerCatalog> it3 = gameConfig.producers.iterator();
        while (it3.hasNext()) {
            ProducerCatalog producerCatalog = it3.next();
            Iterator<Producer> it4 = producerCatalog.producers.iterator();
            while (it4.hasNext()) {
                Producer producer = it4.next();
                producer.catalog = producerCatalog;
                // A fresh map per producer, so producers never share one.
                HashMap<String, Integer> hashMap = new HashMap<>();
                Iterator<Probability> it5 = producer.probabilities.iterator();
                while (it5.hasNext()) {
                    Probability probability = it5.next();
                    // HashMap.put replaces earlier values, so for a duplicate type the entry later
                    // in the sorted list wins.
                    hashMap.put(probability.type, Integer.valueOf(probability.probability));
                }
                producer.probabilityMap = hashMap;
            }
        }
        Iterator<Reward> it6 = gameConfig.rewards.iterator();
        while (it6.hasNext()) {
            Reward reward = it6.next();
            HashMap<String, Integer> hashMap2 = new HashMap<>();
            Iterator<Probability> it7 = reward.probabilities.iterator();
            while (it7.hasNext()) {
                Probability probability2 = it7.next();
                // Same rule as for producers: the later duplicate type overwrites the earlier one.
                hashMap2.put(probability2.type, Integer.valueOf(probability2.probability));
            }
            reward.probabilityMap = hashMap2;
        }
    }
}
