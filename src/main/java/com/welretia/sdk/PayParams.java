/*
 * Holds the parameters of one payment order: product, price, exchange ratio, quantity, coins,
 * server and role details, notify URL, VIP, the CP order id and an extension string. Callers build
 * it with one of two constructors. The short constructor fills the fields the caller does not
 * supply with defaults. The full constructor takes every value as given. Setters can then change
 * any field. Nothing is checked or converted, so nulls, empty strings and negative numbers are
 * stored as passed, and toString lists every field.
 */
package com.welretia.sdk;

/*
* 支付订单实体参数类
*/
public class PayParams {

    //未定义
    private static final String UNDEFINED = "Undefined";

    //无定价商品默认金额
    private static final String UNDEFINED_PRICE = "0";

    /**
     * 商品ID
     */
    private String productId;
    /**
     * 商品名
     */
    private String productName;

    /**
     * 商品描述
     */
    private String productDesc;

    /**
     * 商品价格
     */
    private String price;

    /**
     * 虚拟货币兑换比例
     */
    private int ratio;

    /**
     * 购买数量
     */
    private int buyNum;

    /**
     * 游戏币数量
     */
    private int coinNum;

    /**
     * 区服ID
     */
    private String serverId;

    /**
     * 区服名
     */
    private String serverName;

    /**
     * 角色ID
     */
    private String roleId;

    /**
     * 角色名
     */
    private String roleName;

    /**
     * 角色等级
     */
    private int roleLevel;

    /**
     * 支付回调地址
     */
    private String payNotifyUrl;

    /**
     * vip
     */
    private String vip;

    /**
     * cp订单号
     */
    private String cpOrderId;

    /**
     * 扩展参数
     */
    private String extension;


    /**
     * Only product id, name, description, price, role id, CP order id and extension come from the
     * arguments. Ratio and buyNum become 1, coinNum and roleLevel become 0, and serverId,
     * serverName, roleName, payNotifyUrl and vip become UNDEFINED. For example, new
     * PayParams("p1", "Gem", "", "6", "r9", "o1", null) gives serverId "Undefined", buyNum 1 and a
     * null extension.
     */
    public PayParams(String productId, String productName, String productDesc, String price, String roleId, String cpOrderId, String extension) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.price = price;
        this.ratio = 1;
        this.buyNum = 1;
        this.coinNum = 0;
        this.serverId = UNDEFINED;
        this.serverName = UNDEFINED;
        this.roleId = roleId;
        this.roleName = UNDEFINED;
        this.roleLevel = 0;
        this.payNotifyUrl = UNDEFINED;
        this.vip = UNDEFINED;
        this.cpOrderId = cpOrderId;
        this.extension = extension;
    }

    /**
     * Copies all sixteen arguments unchanged, with no defaults, so unknown string fields must be
     * passed explicitly. Several arguments of the same type sit side by side (for example
     * serverId, serverName, roleId and roleName), so swapping two of them still compiles.
     */
    public PayParams(String productId, String productName, String productDesc, String price, int ratio,
                     int buyNum, int coinNum, String serverId, String serverName, String roleId, String roleName,
                     int roleLevel, String payNotifyUrl, String vip, String cpOrderId, String extension) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.price = price;
        this.ratio = ratio;
        this.buyNum = buyNum;
        this.coinNum = coinNum;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.payNotifyUrl = payNotifyUrl;
        this.vip = vip;
        this.cpOrderId = cpOrderId;
        this.extension = extension;
    }


    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductDesc() {
        return this.productDesc;
    }

    public String getPrice() {
        return this.price;
    }

    public int getRatio() {
        return this.ratio;
    }

    public int getBuyNum() {
        return this.buyNum;
    }

    public int getCoinNum() {
        return this.coinNum;
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getServerName() {
        return this.serverName;
    }

    public String getRoleId() {
        return this.roleId;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public int getRoleLevel() {
        return this.roleLevel;
    }

    public String getPayNotifyUrl() {
        return this.payNotifyUrl;
    }

    public String getVip() {
        return this.vip;
    }

    public String getCpOrderId() {
        return this.cpOrderId;
    }

    public String getExtension() {
        return this.extension;
    }

    /**
     * Each setter overwrites its field without validation; setters are how the UNDEFINED defaults
     * get replaced, and they accept null.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        // Builds the text through the getters in declaration order; a null string field appears as
        // the word null.
        return "PayParams(productId=" + this.getProductId() + ", productName=" + this.getProductName() + ", productDesc=" + this.getProductDesc() + ", price=" + this.getPrice() + ", ratio=" + this.getRatio() + ", buyNum=" + this.getBuyNum() + ", coinNum=" + this.getCoinNum() + ", serverId=" + this.getServerId() + ", serverName=" + this.getServerName() + ", roleId=" + this.getRoleId() + ", roleName=" + this.getRoleName() + ", roleLevel=" + this.getRoleLevel() + ", payNotifyUrl=" + this.getPayNotifyUrl() + ", vip=" + this.getVip() + ", cpOrderId=" + this.getCpOrderId() + ", extension=" + this.getExtension() + ")";
    }
}
