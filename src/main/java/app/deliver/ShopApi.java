/*
 * Declares the shop client's calls to the delivery service as a Retrofit interface whose
 * implementation Retrofit generates. Each method POSTs to the ApiConstants path named in its
 * annotation and returns an RxJava 1 Observable of the JSON reply. Every method takes the
 * Authorization header value as its first argument and sends it unchanged. Most methods send a
 * string map as a form-encoded body. register and the three order-add methods instead put string
 * parameters in the query string and send RequestBody values as multipart parts. The Retrofit
 * instance must have a call adapter for rx.Observable and a converter that yields org.json
 * JSONObject, or calling a method throws.
 */
package app.deliver;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Each returned Observable is cold. No request is made until it is subscribed, and each
 * subscription sends a fresh POST, so subscribing twice sends the request twice. A null header
 * argument leaves the Authorization header out rather than sending it empty.
 */
public interface ShopApi {

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_REGION)
    Observable<JSONObject> getShopRegion(@Header("Authorization") String header,
                                                 @FieldMap Map<String, String> paramMap);

    /**
     * An HTTP status outside 2xx, or a network failure, reaches the subscriber through onError
     * instead of as a JSONObject. A 2xx reply is passed on whatever it contains, so the caller
     * must check any failure the server reports inside the JSON.
     */
    @FormUrlEncoded
    @POST(ApiConstants.SHOP_BALANCE_CHECK)
    Observable<JSONObject> checkShopBalance(@Header("Authorization") String header,
                                                  @FieldMap Map<String, String> paramMap);
    @FormUrlEncoded
    @POST(ApiConstants.SHOP_LICENSE_NO_CHECK)
    Observable<JSONObject> checkShopLicenseNo(@Header("Authorization") String header,
                                                    @FieldMap Map<String, String> paramMap);
    @FormUrlEncoded
    @POST(ApiConstants.SHOP_ID_CARDS_CHECK)
    Observable<JSONObject> checkShopIdCards(@Header("Authorization") String header,
                                                  @FieldMap Map<String, String> paramMap);
    /**
     * Posts to SHOP_ADDR_GET_LIST (deliver/shop/get/addr/list). This is a different endpoint from
     * the SHOP_ADDR_LIST path that listShopAddrs uses (deliver/shop/addr/list), despite the
     * similar names.
     */
    @FormUrlEncoded
    @POST(ApiConstants.SHOP_ADDR_GET_LIST)
    Observable<JSONObject> getShopAddrList(@Header("Authorization") String header,
                                                  @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_STATUS)
    Observable<JSONObject> getShopStatus(@Header("Authorization") String header,
                                               @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_CD)
    Observable<JSONObject> getShopCd(@Header("Authorization") String header,
                                         @FieldMap Map<String, String> paramMap);

    /**
     * The recharge methods from here through notifyRechargeShopOrderPay each post on their own.
     * Nothing in the interface links adding, signing and notifying a recharge order, so any needed
     * sequence or shared identifier must be carried through paramMap by the caller.
     */
    @FormUrlEncoded
    @POST(ApiConstants.RECHARGE_LIST)
    Observable<JSONObject> listRecharges(@Header("Authorization") String header,
                                                 @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.RECHARGE_RECORDING)
    Observable<JSONObject> getRechargeRecording(@Header("Authorization") String header,
                                                @FieldMap Map<String, String> paramMap);
    @FormUrlEncoded
    @POST(ApiConstants.RECHARGE_SHOP_ORDER_ADD)
    Observable<JSONObject> addRechargeShopOrder(@Header("Authorization") String header,
                                                @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.RECHARGE_SHOP_ORDER_SIGN)
    Observable<JSONObject> signRechargeShopOrder(@Header("Authorization") String header,
                                                @FieldMap Map<String, String> paramMap);
    @FormUrlEncoded
    @POST(ApiConstants.RECHARGE_SHOP_ORDER_PAY_NOTIFY)
    Observable<JSONObject> notifyRechargeShopOrderPay(@Header("Authorization") String header,
                                                @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.USER_PROTOCOL)
    Observable<JSONObject> getUserProtocol(@Header("Authorization") String header,
                                                    @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_TEL_CODE_CHECK)
    Observable<JSONObject> checkShopTelCode(@Header("Authorization") String header,
                                              @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_REG_TEL_CODE_GET)
    Observable<JSONObject> getShopRegTelCode(@Header("Authorization") String header,
                                                    @FieldMap Map<String, String> paramMap);

    /**
     * In a multipart method, paramMap entries are percent-encoded into the URL query string. Each
     * params entry becomes a form-data part named by its key: an entry img mapped to a body yields
     * a part with name="img" and that body's own content type. Retrofit adds
     * Content-Transfer-Encoding: binary to each part by default. A null map, key or value makes
     * the request fail before it is sent.
     */
    @Multipart
    @POST(ApiConstants.REG)
    Observable<JSONObject> register(@Header("Authorization") String header,
                                                     @QueryMap Map<String, String> paramMap,
                                                     @PartMap Map<String, RequestBody> params);

    /**
     * Uses the same multipart layout as register. String fields travel in the URL rather than the
     * body, so long text values lengthen the request line. addOrderTwo and addOrderOne below
     * differ from this method only in their path.
     */
    @Multipart
    @POST(ApiConstants.ORDER_ADD)
    Observable<JSONObject> addOrder(@Header("Authorization") String header,
                                                      @QueryMap Map<String, String> paramMap,
                                                      @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(ApiConstants.ORDER_ADD_TWO)
    Observable<JSONObject> addOrderTwo(@Header("Authorization") String header,
                                                 @QueryMap Map<String, String> paramMap,
                                                 @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST(ApiConstants.ORDER_ADD_ONE)
    Observable<JSONObject> addOrderOne(@Header("Authorization") String header,
                                                 @QueryMap Map<String, String> paramMap,
                                                 @PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_ADDR_CHECK)
    Observable<JSONObject>        checkShopAddr(@Header("Authorization") String header,
                                                            @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.MESSAGE_LIST)
    Observable<JSONObject> listMessages(@Header("Authorization") String header,
                                                         @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.OPINION_ADD)
    Observable<JSONObject> addOpinion(@Header("Authorization") String header,
                                                @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.ORDER_CANCEL)
    Observable<JSONObject> cancelOrder(@Header("Authorization") String header,
                                                @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_ADDR_THIRD_LIST)
    Observable<JSONObject> listShopThirdAddr(@Header("Authorization") String header,
                                                    @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_ADDR_LIST)
    Observable<JSONObject> listShopAddrs(@Header("Authorization") String header,
                                                @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.USER_WALLET)
    Observable<JSONObject> getUserWallet(@Header("Authorization") String header,
                                                @FieldMap Map<String, String> paramMap);

    /**
     * getCommonlyAddress and updateCommonlyAddress use separate paths and the interface keeps no
     * state between them. A read made right after an update is a second, independent POST.
     */
    @FormUrlEncoded
    @POST(ApiConstants.COMMONLY_ADDRESS)
    Observable<JSONObject> getCommonlyAddress(@Header("Authorization") String header,
                                                    @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.UPDATE_COMMONLY_ADDRESS)
    Observable<JSONObject> updateCommonlyAddress(@Header("Authorization") String header,
                                                    @FieldMap Map<String, String> paramMap);

    //获取第二地址详细配送费
    @FormUrlEncoded
    @POST(ApiConstants.SHOP_ADDR_SECOND_INFO)
    Observable<JSONObject> getShopSecondAddrInfo(@Header("Authorization") String header,
                                                   @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.FREIGHT_DETAIL)
    Observable<JSONObject> getFreightDetail(@Header("Authorization") String header,
                                                @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SECOND_FREIGHT_DETAIL)
    Observable<JSONObject> getSecondFreightDetail(@Header("Authorization") String header,
                                                @FieldMap Map<String, String> paramMap);

    /**
     * Posts form fields to SHOP_SUBMIT_ORDER, an endpoint separate from the multipart addOrder
     * family. It takes only a string map, so RequestBody parts cannot be sent through this method.
     */
    @FormUrlEncoded
    @POST(ApiConstants.SHOP_SUBMIT_ORDER)
    Observable<JSONObject> submitShopOrder(@Header("Authorization") String header,
                                                @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_HISTORICAL_BILL)
    Observable<JSONObject> getShopHistoricalBill(@Header("Authorization") String header,
                                             @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_HISTORICAL_ORDER)
    Observable<JSONObject> getShopHistoricalOrder(@Header("Authorization") String header,
                                              @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_STATION_PS_MONEY)
    Observable<JSONObject> getStationPsMoney(@Header("Authorization") String header,
                                          @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SPECIAL_TIME_MONEY)
    Observable<JSONObject> getSpecialTimeMoney(@Header("Authorization") String header,
                                               @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_LIST)
    Observable<JSONObject> listShops(@Header("Authorization") String header,
                                                 @FieldMap Map<String, String> paramMap);

    /**
     * PASSWORD_UPDATE_TEL_CODE_GET and PASSWORD_UPDATE_TEL_CODE_RESEND hold the same path. This
     * method and resendPasswordUpdateTelCode therefore send identical requests when given
     * identical arguments.
     */
    @FormUrlEncoded
    @POST(ApiConstants.PASSWORD_UPDATE_TEL_CODE_GET)
    Observable<JSONObject> getPasswordUpdateTelCode(@Header("Authorization") String header,
                                                       @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.PASSWORD_UPDATE_TEL_CODE_RESEND)
    Observable<JSONObject> resendPasswordUpdateTelCode(@Header("Authorization") String header,
                                                     @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.USER_UPDATE_PASSWORD)
    Observable<JSONObject> updatePassword(@Header("Authorization") String header,
                                                       @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.USER_INFO_CHECK_UPDATE_TEL_CODE)
    Observable<JSONObject> checkUpdateTelCodeBy(@Header("Authorization") String header,
                                                        @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.PASSWORD_UPDATE_TEL_CODE_BY)
    Observable<JSONObject> updatePasswordByTelCode(@Header("Authorization") String header,
                                                                @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.LOGIN_TEL_CODE_GET)
    Observable<JSONObject> getLoginTelCode(@Header("Authorization") String header,
                                                        @FieldMap Map<String, String> paramMap);

    /**
     * Posts under the deliver/oauth/shop/login/ path. loginShop below posts to SHOP_LOGIN_INFO
     * under deliver/user/info/ instead. getLoginTelCode above targets the matching tel-code/get
     * path.
     */
    @FormUrlEncoded
    @POST(ApiConstants.LOGIN_TEL_CODE_BY)
    Observable<JSONObject> loginByTelCode(@Header("Authorization") String header,
                                                       @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_LOGIN_INFO)
    Observable<JSONObject> loginShop(@Header("Authorization") String header,
                                                    @FieldMap Map<String, String> paramMap);


    /**
     * The four order-list calls from here through listShopOrders differ only in their path. The
     * done, undone and untake lists sit under deliver/order/shop/, and the full list is at
     * deliver/order/shop/get/order/list.
     */
    @FormUrlEncoded
    @POST(ApiConstants.ORDER_DONE_LIST)
    Observable<JSONObject> listShopDoneOrders(@Header("Authorization") String header,
                                                         @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.ORDER_UNDONE_LIST)
    Observable<JSONObject> listShopUndoneOrders(@Header("Authorization") String header,
                                                           @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.ORDER_UNTAKE_LIST)
    Observable<JSONObject> listShopUntakeOrders(@Header("Authorization") String header,
                                                           @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_ORDER_LIST)
    Observable<JSONObject> listShopOrders(@Header("Authorization") String header,
                                                 @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.SHOP_ORDER_INFO)
    Observable<JSONObject> getShopOrderInfo(@Header("Authorization") String header,
                                               @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.NEW_SHOP_VERSION_INFO)
    Observable<JSONObject> getNewShopVersionInfo(@Header("Authorization") String header,
                                            @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST(ApiConstants.OAUTH_SHOP_INFO)
    Observable<JSONObject> getOauthShopInfo(@Header("Authorization") String header,
                                          @FieldMap Map<String, String> paramMap);

    /**
     * Sends paramMap as form fields to RIDER_COORDINATE, like every other form method here. The
     * reply reaches the subscriber as a raw JSONObject and is not parsed into coordinates.
     */
    @FormUrlEncoded
    @POST(ApiConstants.RIDER_COORDINATE)
    Observable<JSONObject> updateRiderCoordinate(@Header("Authorization") String header,
                                          @FieldMap Map<String, String> paramMap);
}
