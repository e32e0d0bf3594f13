/*
 * Declares three no-argument void callbacks for a listener to implement.
 */
package jiguang.useryifu.weight;

public interface OnPasswordInputFinish {
	public void inputFinish();
	public void outfo();
	public void forgetPwd();
}
