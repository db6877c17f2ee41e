package app.ai;

/**
 * AI模板配置对象
 */
public final class AiTemplate {
	/** 模板类型 */
	public int type = 0;
	/** 额外参数 */
	public float extra = 0.0F;
	/** 最小延迟 */
	public float minDelay = 2.0F;
	/** 最大延迟 */
	public float maxDelay = 4.0F;
	/** 优先级 */
	public int priority = 100;
	/** 权重 */
	public float weight = 1.0F;
}
