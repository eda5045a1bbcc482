/*
 * Holds the string constants that ShopApi reads in its @POST annotations, so each value here
 * decides where one or more interface methods send their requests. Retrofit joins each path to the
 * base URL by ordinary URL resolution: with a base whose path ends in a slash, the path
 * deliver/reg is added after that slash. Changing a value moves every method that names it to a
 * new endpoint. Two constants that hold the same text lead to the same endpoint.
 */
package app.deliver;

/**
 * Base URL, app identifiers and endpoint paths for ShopApi. Paths are relative. Their exact text
 * becomes part of the request URL. They must stay compile-time constants because
 * the Retrofit annotations use them.
 */
public class ApiConstants {
    /**
     * Read by getNewShopVersionInfo. It is the only path in this class that does not start with
     * deliver/, so it resolves directly under the base path and not under the deliver segment.
     */
    public final static String NEW_SHOP_VERSION_INFO = "version/get/new/shop/azb/info";
    /**
     * The trailing slash is required. Retrofit rejects a base URL that does not end in "/", and
     * without that slash a relative path would replace the last segment instead of being added
     * after it. A leading "/" on any path constant would also drop the base path and resolve from
     * the host root.
     */
    public final static String BASE_URL = "https://www.delivery.example/service/";
    public final static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String PROJECT_NAME = "o2o-delivery";

    //商家地址获取
    public final static String SHOP_ADDR_GET_LIST = "deliver/shop/get/addr/list";
    //商家信息获取
    public final static String SHOP_LOGIN_INFO = "deliver/user/info/shop/login";
    //短信验证码登录
    public final static String LOGIN_TEL_CODE_BY = "deliver/oauth/shop/login/tel-code/by";
    //密码修改
    public final static String USER_UPDATE_PASSWORD = "deliver/user/info/update/password";
    /**
     * Read by updatePasswordByTelCode. It differs from PASSWORD_UPDATE_TEL_CODE_GET only in its
     * last segment, which is by instead of get.
     */
    public final static String PASSWORD_UPDATE_TEL_CODE_BY = "deliver/user/info/passwd/update/telcode/by";
    //密码修改重新发送短信验证码
    public final static String PASSWORD_UPDATE_TEL_CODE_GET = "deliver/user/info/passwd/update/telcode/get";
    //发送登录短信验证码
    public final static String LOGIN_TEL_CODE_GET = "deliver/oauth/shop/login/tel-code/get";
    //密码修改重新发送短信验证码
    public final static String PASSWORD_UPDATE_TEL_CODE_RESEND = "deliver/user/info/passwd/update/telcode/get";
    //门店注册
    public final static String REG = "deliver/reg";
    //门店列表
    public final static String SHOP_LIST = "deliver/shop/list";
    //门店获取注册验证码
    public final static String SHOP_REG_TEL_CODE_GET = "deliver/shop/reg/tel-code/get";
    //检查门店电话
    public final static String SHOP_TEL_CODE_CHECK = "deliver/shop/check/telCode";
    //增加意见
    public final static String OPINION_ADD = "deliver/opinion/add";
    //查询消息
    public final static String MESSAGE_LIST = "deliver/message/list";
    //获取默认地址
    public final static String SHOP_ADDR_LIST = "deliver/shop/addr/list";
    //查询常用地址
    public final static String COMMONLY_ADDRESS = "deliver/shop/commonly/address";
    //修改常用地址
    public final static String UPDATE_COMMONLY_ADDRESS = "deliver/shop/update/commonly/address";
    //获取第三地址列表
    public final static String SHOP_ADDR_THIRD_LIST = "deliver/shop/addr/third/list";
    //获取第二地址详细配送费
    public final static String SHOP_ADDR_SECOND_INFO = "deliver/shop/addr/second/info";
    //检查门店地址信息
    public final static String SHOP_ADDR_CHECK = "deliver/shop/check/addr";
    //增加订单
    public final static String ORDER_ADD = "deliver/order/add";
    /**
     * ORDER_ADD_ONE and ORDER_ADD_TWO each add one segment to ORDER_ADD's path. ShopApi sends all
     * three as multipart requests (addOrder, addOrderOne, addOrderTwo), while most other paths
     * here carry form-encoded bodies.
     */
    public final static String ORDER_ADD_ONE = "deliver/order/add/one";
    public final static String ORDER_ADD_TWO = "deliver/order/add/two";
    //获取订单详情
    public final static String SHOP_ORDER_INFO = "deliver/shop/get/order/info";
    //查询门店钱包
    public final static String USER_WALLET = "deliver/user/info/wallet";
    //充值用
    public final static String RECHARGE_RECORDING = "deliver/recharge/recording";
    /**
     * Read by listRecharges. It shares the deliver/recharge/ prefix with RECHARGE_RECORDING and
     * the shop order add, sign and notify paths, all of which ShopApi posts as form fields.
     */
    public final static String RECHARGE_LIST = "deliver/recharge/list";
    //门店充值
    public final static String RECHARGE_SHOP_ORDER_ADD = "deliver/recharge/shop/order/add";
    //充值订单签名
    public final static String RECHARGE_SHOP_ORDER_SIGN = "deliver/recharge/shop/order/sign";
    //支付回调
    public final static String RECHARGE_SHOP_ORDER_PAY_NOTIFY = "deliver/recharge/shop/order/pay/notify";

    //商家配送管理规则
    public final static String USER_PROTOCOL = "deliver/user/protocol";
    //提交订单
    public final static String SHOP_SUBMIT_ORDER = "deliver/shop/submit/order";
    //商家站点查询
    public final static String SHOP_REGION = "deliver/shop/get/region";

    //门店信息
    public final static String SHOP_STATUS = "deliver/shop/status";
    /**
     * Read by getShopCd, which posts form fields the same way as getShopStatus does for
     * SHOP_STATUS.
     */
    public final static String SHOP_CD = "deliver/shop/cd";
    //商家余额检查
    public final static String SHOP_BALANCE_CHECK = "deliver/check/shop/balance";
    //商家执照检查
    public final static String SHOP_LICENSE_NO_CHECK = "deliver/check/shop/licenseNo";
    //商家ID检查
    public final static String SHOP_ID_CARDS_CHECK = "deliver/check/shop/idCards";
    //未完成订单
    public final static String ORDER_UNDONE_LIST = "deliver/order/shop/undone/list";
    //未抢单订单
    public final static String ORDER_UNTAKE_LIST = "deliver/order/shop/untake/list";
    //完成配送订单
    public final static String ORDER_DONE_LIST = "deliver/order/shop/done/list";
    //商家所有订单
    public final static String SHOP_ORDER_LIST = "deliver/order/shop/get/order/list";
    //取消订单
    public final static String ORDER_CANCEL = "deliver/order/cancel";
    //商家配送费用
    public final static String SHOP_STATION_PS_MONEY = "deliver/shop/station/route/get/psMoney/one";

    //获取商家账单明细
    public final static String SHOP_HISTORICAL_BILL = "deliver/shop/historical/bill";
    //获取商家历史订单
    public final static String SHOP_HISTORICAL_ORDER = "deliver/shop/get/historical/order";
    //获取首地址配送费
    public final static String FREIGHT_DETAIL = "deliver/freight/detail";
    //获取第二地址配送费
    public final static String SECOND_FREIGHT_DETAIL = "deliver/second/info/freight/detail";
    //获取特殊时间配送费
    public final static String SPECIAL_TIME_MONEY = "deliver/special/time/money";
    //骑手坐标
    public final static String RIDER_COORDINATE = "deliver/rider/coordinate";
    //oauth shop 信息
    public final static String OAUTH_SHOP_INFO = "deliver/oauth/shop/info";
    //用户信息检查
    public final static String USER_INFO_CHECK_UPDATE_TEL_CODE = "deliver/user/info/check/update/telCode/by";





}
