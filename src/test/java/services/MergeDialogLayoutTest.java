package services;

import static org.junit.Assert.assertNotNull;
import static services.HomePageLayoutTest.template;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.BeforeClass;
import org.junit.Test;

import app.barcode.aztec.GameUtils;

/**
 * Builds the merge page's dialogs through the registry, and the templates they copy, and finds
 * each name the code looks up with the type it casts to.
 */
public class MergeDialogLayoutTest {
	@BeforeClass
	public static void start() {
		LayoutTest.start();
		LayoutTest.registry.getGroup("ui/template/merge_templates.xml");
	}

	@Test
	public void helpBook() {
		LayoutTest.check("ui/dialog/merge/help_book_dialog.xml", "lblLevel", Label.class, "llbName", Label.class, "contentGroup", Group.class,
				"infoGroup", Group.class, "tabGroup", Group.class, "titleGroup", Group.class, "close", ImageButton.class);
		template("helTabBtn", "imgGroup", Group.class, "off", Image.class, "on", Image.class);
		for (String item : new String[] {"elementHelpItem", "producerHelpItem"}) {
			template(item, "bgGroup", Group.class, "imgGroup", Group.class, "bg", Image.class, "direct", Image.class, "lock", Image.class, "select", Image.class);
		}
		template("elementHelpItem2", "bgGroup", Group.class, "imgGroup", Group.class, "bg", Image.class);
		template("producerInfoItem", "producer", Image.class);
		for (String line : new String[] {"sepLineProduces", "sepLineProducesNextLevel", "sepLineGenerated"}) {
			assertNotNull(line, GameUtils.getActor(line));
		}
	}
}
