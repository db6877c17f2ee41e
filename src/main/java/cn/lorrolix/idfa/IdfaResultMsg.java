package cn.lorrolix.idfa;

/**
 * The msg object of the IDFA upload's response (IdfaResult); Gson fills it, and nothing reads its
 * fields.
 */
public class IdfaResultMsg {
}
