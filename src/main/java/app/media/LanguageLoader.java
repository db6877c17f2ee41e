/*
 * Builds the list of available languages from the internal file languages.xml. loadLanguages
 * parses it with XmlReader and turns each child of the root element, in document order, into a
 * LanguageInfo. This method does not set the static instance or the languages field.
 */
package app.media;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;

import app.locale.LanguageInfo;

public final class LanguageLoader
{
	public static LanguageLoader instance;
	public ArrayList languages;	
	
	public static ArrayList loadLanguages()
	{
		 String xmlContent = Gdx.files.internal("languages.xml").readString();
		 XmlReader xr = new XmlReader();
		 XmlReader.Element doc = xr.parse(xmlContent);
		 ArrayList langs = new ArrayList();
		 for(int i=0;i<doc.getChildCount();i++){
			 XmlReader.Element langElem = doc.getChild(i);
			 // A missing attribute yields null instead of an exception, so entries may have null
			 // fields.
			 String locale = langElem.getAttribute("locale",null);
			 String displayName = langElem.getAttribute("display_name",null);
			 String displayImage = langElem.getAttribute("display_image",null);
			 String desc = langElem.getAttribute("desc",null);
			 LanguageInfo lang = new LanguageInfo();
			 lang.locale = locale;
			 lang.displayName = displayName;
			 lang.displayImage = displayImage;
			 lang.desc = desc;
			 langs.add(lang);
		 }
		 return langs;
	}
}
