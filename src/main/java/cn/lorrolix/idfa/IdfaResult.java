/*
 * Response body that IdfaUploader.upload parses from a 2xx reply with Gson and passes to the
 * callback as data. The toString output is what upload's debug log prints.
 */
package cn.lorrolix.idfa;

public class IdfaResult{

	private String action;
	private int code;
	private IdfaResultMsg msg;
	public String getAction(){
		return this.action;
	}
	public int getCode(){
		return this.code;
	}
	public IdfaResultMsg getMsg(){
		return this.msg;
	}

	public void setAction(String action){
		this.action = action;
	}
	public void setCode(int code){
		this.code = code;
	}
	public void setMsg(IdfaResultMsg msg){
		this.msg = msg;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("IdfaResult{")
		.append("code=").append(code)
		.append(", action='").append(action).append('\'')
		.append(", msg=").append(msg)
		.append('}');
		return sb.toString();
	}

}
