/*
 * Gson-mapped list of topup operators. toTopupItems turns it into TopupItem objects, one per
 * operator in list order, and each gets TopupServiceItem entries built from the services of that
 * operator's first category.
 */
package ir.draritra.paymentmodule.Model.topup.operator;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.TopupItem;
import ir.draritra.paymentmodule.Model.response.BaseResponse;

import java.util.ArrayList;

public final class TopupOperatorsResponse extends BaseResponse {

    @SerializedName("Operators")
    public ArrayList<TopupOperator> operators;

    /**
     * Copies the operator name and the operator code as a string (code 7 becomes "7"), then uses
     * only serviceCategories.get(0); any later categories are ignored. If anything throws, such as
     * a null operators list, an operator with an empty category list (get(0) throws) or a null
     * services list, the partly built list is dropped and an empty list is returned, so callers
     * cannot tell failure from no operators.
     */
    public final ArrayList<TopupItem> toTopupItems() {
        try {
            ArrayList<TopupItem> items = new ArrayList<>();
            TopupItem item;
            TopupItem.TopupServiceItem serviceItem;
            ArrayList<TopupItem.TopupServiceItem> serviceItems;
            for (TopupOperator op : operators) {
                item = new TopupItem();
                item.setProviderName(op.name);
                item.setProviderId(String.valueOf(op.operatorCode));

                serviceItems = new ArrayList<>();
                for (TopupService service : op.serviceCategories.get(0).services) {
                    // The nine values are passed by position, so their order must follow the
                    // TopupServiceItem constructor's parameters. The three Long amounts may be
                    // null when the JSON leaves them out.
                    serviceItem = new TopupItem.TopupServiceItem(
                            service.serviceName,
                            service.serviceCode,
                            service.minAmount,
                            service.maxAmount,
                            service.amount,
                            service.isFixedAmount,
                            service.durationTitle,
                            service.durationCode,
                            service.durationId);
                    serviceItems.add(serviceItem);
                }
                item.setTopupItems(serviceItems);
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
