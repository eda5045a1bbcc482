package event;

/**
 * The third-level address picked in ThreeAddressActivity, handed back to the send screen: the
 * ids of the first two levels, the route (first level), the road number (second level), the
 * chosen address and its delivery fee.
 */
public class PickAddressEvent {

    private final String firstId;
    private final String secondId;
    private final String routeName;
    private final String roadNo;
    private final String chooseAddr;
    /**
     * Kept as the String given, unparsed, so receivers must format or parse the fee themselves.
     */
    private final String psMoney;

    /**
     * All six are Strings taken in field order; the compiler cannot catch two swapped arguments.
     */
    public PickAddressEvent(String firstId, String secondId, String routeName, String roadNo, String chooseAddr, String psMoney) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.routeName = routeName;
        this.roadNo = roadNo;
        this.chooseAddr = chooseAddr;
        this.psMoney = psMoney;
    }

    public String getFirstId() {
        return firstId;
    }

    public String getSecondId() {
        return secondId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getRoadNo() {
        return roadNo;
    }

    public String getChooseAddr() {
        return chooseAddr;
    }

    public String getPsMoney() {
        return psMoney;
    }
}
