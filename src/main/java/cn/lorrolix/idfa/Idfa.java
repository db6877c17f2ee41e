/*
 * Request body for IdfaUploader.upload, where Gson writes the action, test and msg fields to JSON
 * under those names. toString prints the same fields and nests Msg.toString.
 */
package cn.lorrolix.idfa;

public class Idfa{

	private String action;

	private int test;
	private Msg msg;
	public String getAction(){
		return this.action;
	}
	public int getTest(){
		return this.test;
	}
	public Msg getMsg(){
		return this.msg;
	}

	public void setAction(String action){
		this.action = action;
	}
	public void setTest(int test){
		this.test = test;
	}
	public void setMsg(Msg msg){
		this.msg = msg;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("Idfa{")
		.append("action='").append(action).append('\'')
		.append(", test=").append(test)
		.append(", msg=").append(msg)
		.append('}');
		return sb.toString();
	}

}
