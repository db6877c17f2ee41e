/*
 * Reads an XML font configuration and queues one DynamicFont per configured font on the
 * AssetManager. accept first parses the Fonts, FontMappings and KeyMappings sections into maps. It
 * then builds a TextStyle and a FreeFontLoaderParameter for each font, in document order. Fonts
 * flagged for localization take their TTF path and size scale from the mapping whose locale equals
 * the current language code, while other fonts use their own ttfFilePath. The characters to
 * pre-generate come from looking up the font's keys in the properties bundles under values/, or
 * default to printable ASCII, with duplicates removed.
 */
package app.assets2;

import assets.AssetFilter;
import assets.AssetLoader;
import model.AssetTask;
import model.FontConfig;
import model.FontMapping;
import model.KeyMapping;
import app.media.ActorUtils;
import app.media.LogUtil;
import app.resources.LocalizedStrings;
import app.text.DynamicFont;
import app.text.FreeTypeListener;
import app.text.TextStyle;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.lorrolix.common.LorroLix;
import com.google.common.collect.AppUtils;
import app.loaders.DynamicFontLoader.FreeFontLoaderParameter;
import loading.LoadTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 字体加载器。
 */
public final class FreeFontLoader extends AssetLoader implements AssetFilter {
	
	public FreeFontLoader(AssetManager assetManager, LoadTracker parent){
		super(assetManager, parent);
	}

	@Override
	public boolean accept(AssetTask task) {
		String uri = task.path;
		boolean result = false;
		
		// Only the language code is compared, so a mapping with locale "zh" matches a zh_CN
		// locale, while one written as "zh_CN" never matches.
		String language = LocalizedStrings.getLocale().getLanguage();
		FreeTypeListener listener = LorroLix.freeListener;
		
		
		LogUtil.logInfo("loadFreeFonts() - path=" + uri + ",language=" + language);
		//加载字体配置文件
		if(canLoad(uri)){
			onLoading(uri);
			FileHandle configFile = resolve(uri);
			String xml = configFile.readString();
			XmlReader reader = new XmlReader();
			Element root = reader.parse(xml);
			Element fontsE = root.getChildByName("Fonts");//字体。
			Element fontMappingsE = root.getChildByName("FontMappings");//本地文件映射
			Element keyMappingsE = root.getChildByName("KeyMappings");//字体中的key映射
			
			List<String> fontNames = new ArrayList<String>();//字体名称列表。
			Map<String,FontConfig> fontConfigMap = new HashMap<String, FontConfig>();//字体名称映射到字体配置
			
			Map<String, FontMapping> fontMappingMap = new HashMap<String, FontMapping>();//本地文件映射
			Map<String, KeyMapping> keyMappingMap = new HashMap<String, KeyMapping>();//Key映射
			
			//加载字体配置
			int fontsCount = fontsE.getChildCount();
			// Each child of Fonts becomes a FontConfig keyed by its name. Missing attributes keep
			// FontConfig's own defaults, and a non-numeric textSize throws NumberFormatException
			// out of accept. A boolean attribute counts as true only for "true" in any letter
			// case.
			for(int i=0;i<fontsCount;i++){
				Element xe = fontsE.getChild(i);
				String name_ = xe.getAttribute("name",null);
				String color_ = xe.getAttribute("color",null);
				String textSize_ = xe.getAttribute("textSize",null);
				String isBold_ = xe.getAttribute("isBold",null);
				String isLocalization_ = xe.getAttribute("isLocalization",null);
				String useMappingTtf_ = xe.getAttribute("useMappingTtf",null);
				String ttfFilePath_ = xe.getAttribute("ttfFilePath",null);
				
				FontConfig fontConfig = new FontConfig();
				fontConfig.name = name_;
				fontConfig.color = color_;
				if(AppUtils.isNotEmpty(textSize_)){
					fontConfig.textSize = Integer.parseInt(textSize_);
				}
				if(AppUtils.isNotEmpty(isBold_)){
					fontConfig.isBold = Boolean.parseBoolean(isBold_);
				}
				if(AppUtils.isNotEmpty(isLocalization_)){
					fontConfig.isLocalization = Boolean.parseBoolean(isLocalization_);
				}
				if(AppUtils.isNotEmpty(useMappingTtf_)){
					fontConfig.useMappingTtf = Boolean.parseBoolean(useMappingTtf_);
				}
				
				if(AppUtils.isNotEmpty(ttfFilePath_)){
					fontConfig.ttfFilePath = ttfFilePath_;
				}
				
				// A repeated name is added to fontNames twice, but both passes read the later
				// config because its map entry overwrites the earlier one.
				fontConfigMap.put(fontConfig.name, fontConfig);
				fontNames.add(fontConfig.name);
			}
			
			//加载字体本地映射
			int fontMappingsCount = fontMappingsE.getChildCount();
			for(int i=0;i<fontMappingsCount;i++){
				Element xe = fontMappingsE.getChild(i);
				String locale_ = xe.getAttribute("locale",null);
				String ttfFilePath_ = xe.getAttribute("ttfFilePath",null);
				float scale_ = xe.getFloatAttribute("scale", 1);//默认为1倍
				
				FontMapping fontMapping = new FontMapping();
				fontMapping.ttfFilePath = ttfFilePath_;
				fontMapping.scale = scale_;
				
				// Entries are keyed by the locale attribute, so a later entry with the same locale
				// replaces an earlier one.
				fontMappingMap.put(locale_, fontMapping);
			}

			//加载Key本地映射
			int keyConfigCount = keyMappingsE.getChildCount();
			for(int i=0;i<keyConfigCount;i++){
				Element xe = keyMappingsE.getChild(i);
				String font_ = xe.getAttribute("font",null);
				String keys_ = xe.getAttribute("keys",null);
				
				KeyMapping keyMapping = new KeyMapping();
				keyMapping.keys = keys_;
				
				// The keys stay as one comma-separated string, one entry per font name, with later
				// entries for the same font replacing earlier ones.
				keyMappingMap.put(font_, keyMapping);
			}
			
			
			for(String fontName:fontNames){
				// The dependency is recorded for every font, even one that is already loaded and
				// skipped further down.
				addDependency(uri, fontName);
				FontConfig fontConfig = fontConfigMap.get(fontName);
				//获取国际化字体
				TextStyle fontArgs = new TextStyle();
				int fontSize = fontConfig.textSize;
				
				if(AppUtils.isNotEmpty(fontConfig.color)){
					fontArgs.color = ActorUtils.toColor(fontConfig.color);//字体颜色
				}
				fontArgs.wrap = fontConfig.isBold;//是否加粗
				
				if(fontConfig.isLocalization){//是否本地化映射
					FontMapping fontMapping = fontMappingMap.get(language);
					// The mapped TTF applies only when useMappingTtf is set and a mapping for the
					// language exists with a non-empty path; otherwise fontArgs.text stays unset.
					// The scale below applies whether or not useMappingTtf is set.
					if(fontConfig.useMappingTtf 
							&& fontMapping != null 
							&& AppUtils.isNotEmpty(fontMapping.ttfFilePath)){
						fontArgs.text = fontMapping.ttfFilePath;//使用国际化配置的TrueType字体				
					}
					if(fontMapping != null && fontMapping.scale != 1){//字体尺寸缩放
						// The compound assignment casts the float product back to int, so textSize
						// 22 with scale 1.25 gives 27.5, stored as 27.
						fontSize *= fontMapping.scale;
					}
				} else {//使用默认字体
					if(AppUtils.isNotEmpty(fontConfig.ttfFilePath)){
						fontArgs.text = fontConfig.ttfFilePath;
					}
				}
				fontArgs.fontSize = fontSize;//设置字体大小
				
				FreeFontLoaderParameter params = new FreeFontLoaderParameter();
				params.listener = listener;
				params.style = fontArgs;
				
				//获取字符key映射
				KeyMapping keyMapping = keyMappingMap.get(fontName);

				Locale locale = LocalizedStrings.getLocale();
				StringBuffer stringBuffer = new StringBuffer();//需要生成的文本
				String appendText = null;//需要拼接的字符(去重后)
				if(keyMapping != null && AppUtils.isNotEmpty(keyMapping.keys)){
					String keys = keyMapping.keys;
					String[] keyList = null;
					if(AppUtils.isNotEmpty(keys)){
						// Splitting on commas turns "title,menu/start" into two keys; a string
						// without a comma becomes a one-element list.
						if(keys.contains(",")){
							keyList = keys.split(",");
						} else {
							keyList = new String[1];
							keyList[0] = keys;
						}
					}
					if(keyList != null && keyList.length>0){
						//加载国际化文件
						Map<String, Object> bundles = new HashMap<String, Object>();//国际化文件
						//遍历values下所有属性文件
						{
							// Every properties bundle under values/ is created with the current
							// locale and stored under its file name without extension, so
							// "menu.properties" is looked up as "menu". A bundle that fails to
							// load is logged and left out. This folder scan runs again for each
							// font that has keys.
							FileHandle textStringsFolder = resolve("values/");
							FileHandle[] fhs = textStringsFolder.list(new PropertiesFileFilter());
							for(FileHandle fh:fhs){
								String filename = fh.file().getName();
								int lio = filename.lastIndexOf(".");
								if(lio > 0){
									filename = filename.substring(0, lio);
								}

								FileHandle bundleFileHandle = resolve("values/" + filename);
								try {
									I18NBundle bundle = I18NBundle.createBundle(bundleFileHandle, locale);
									bundles.put(filename, bundle);
								} catch (Exception e) {
									LogUtil.logError("getBundle() - getBundles, locale=" + locale);
									e.printStackTrace();
								}
							}
						}
						
						for(String key:keyList){
							try {
								// A key with no slash is read from the vstring bundle. Otherwise
								// the text before the first slash names the bundle, so
								// "menu/start/title" reads key "start/title" from bundle "menu". A
								// missing bundle, a null value or any exception skips only that
								// key.
								String file = "vstring";
								if(key.contains("/")){
									int index = key.indexOf("/");
									file = key.substring(0, index);
									key = key.substring(index+1);
								}
								I18NBundle bundle = (I18NBundle) bundles.get(file);
								if(bundle != null){
									String value = bundle.get(key);
									if(value != null){
										stringBuffer.append(value);
									}
								}
							} catch (Exception e) {
								System.err.println("key is error, key=" + key);
								e.printStackTrace();
							}
						}
					}
				} else {
					//加载默认拼接字符: ASCII可见字符
					stringBuffer.append("!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~");
				}
				{
					// Duplicates are dropped while first-seen order is kept, so "abcab" becomes
					// "abc"; the set holds one single-character string per char.
					StringBuffer doneStringBuffer = new StringBuffer();
					//字符转换为字符数组
					String mstr = stringBuffer.toString();
					char[] chars = mstr.toCharArray();
					Set<String> charList = new HashSet<String>();
					for(char c:chars){
						//去重
						if(charList.add(c+"")){
							doneStringBuffer.append(c+"");
						}
					}
					appendText = doneStringBuffer.toString();
				}
				// When no key produced any text, appendText is empty and params.appendText is left
				// unset.
				if(AppUtils.isNotEmpty(appendText)){
					params.appendText = appendText;
					LogUtil.logDebug("loadFreeFonts() - font=" + fontName +",appendText=" + appendText);
				}

				// Fonts the manager already reports as loaded are skipped without touching result;
				// result becomes true once any font is queued and then stays true.
				if(assetManager.isLoaded(fontName,DynamicFont.class)){
					continue;
				}
				assetManager.load(fontName,DynamicFont.class,params);
				result = true;
			}
		}
		
		return result;
	}
	
}
