// Library internals (R8 merged them into MultiActionClickListener); kept out of the build.
package app.support;

import app.ui.SearchField;

/**
 * The library parts of MultiActionClickListener.onClick: actionId 0 (media3 player control
 * settings row), the default branch (search field clear button), and the billing library code
 * that R8 inlined into actionId 5, where the build calls the public billing builders.
 */
final class MultiActionClickListenerLibraryParts {
    Object target;

    void run(int actionId) {
        switch (actionId) {
            case 0:
                androidx.media3.ui.c_2.f_2 holder = (androidx.media3.ui.c_2.f_2) this.target;
                // position stays -1 unless the holder is bound to the adapter now attached to its
                // RecyclerView. A stale holder, or an unknown position, is handled like any row
                // past 1.
                int position = -1;
                if (holder.s != null) {
                    RecyclerView recyclerView = holder.r;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            final int adapterPosition = holder.r.H(holder);
                            if (adapterPosition != -1 && holder.s == adapter) {
                                position = adapterPosition;
                            }
                        }
                    }
                }
                final androidx.media3.ui.c_2 playerControlView = holder.this$0;
                final View anchor = playerControlView.f0;
                // Only rows 0 and 1 open a follow-up view anchored at anchor. Every other position
                // just dismisses N.
                if (position == 0) {
                    // getClass() works as a null check: a null anchor throws NullPointerException
                    // here, before d is called.
                    anchor.getClass();
                    playerControlView.d(playerControlView.J, anchor);
                    return;
                } else if (position == 1) {
                    anchor.getClass();
                    playerControlView.d(playerControlView.L_3, anchor);
                    return;
                } else {
                    playerControlView.N.dismiss();
                    return;
                }
            default:
                SearchField searchField = (SearchField) this.target;
                EditText editText = searchField.input;
                // With a null input, nothing is cleared and notifyCleared is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchField.notifyCleared();
                    return;
                }
                return;
        }
    }

    // actionId 5: BillingFlowParams.ProductDetailsParams.Builder.setProductDetails.
    void setProductDetails(BillingFlowParams.ProductDetailsParams.Builder builder, ProductDetails productDetails) {
        if (productDetails.a() != null) {
            productDetails.a().getClass();
            String detailsToken = productDetails.a().c;
            if (detailsToken != null) {
                builder.b = detailsToken;
            }
        }
    }

    // actionId 5: the checks of BillingFlowParams.ProductDetailsParams.Builder.build().
    void checkProductDetailsParams(BillingFlowParams.ProductDetailsParams.Builder builder) {
        ProductDetails builderDetails = builder.a;
        if (builderDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        } else if (builderDetails.h != null && builder.b == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
    }

    // actionId 5: BillingFlowParams.Builder.build(); the old-purchase checks between the two
    // parts stay in the build.
    BillingFlowParams buildBillingFlowParams(ArrayList arrayList, boolean isEmpty) {
        BillingFlowParams billingFlowParams;
        arrayList.forEach(new y2.G_2());
        billingFlowParams = new BillingFlowParams();
        // a is true only when the first product's a.d() is non-empty.
        billingFlowParams.a = !isEmpty && !((BillingFlowParams.ProductDetailsParams) arrayList.get(0)).a.d().isEmpty();
        billingFlowParams.b = new BillingFlowParams.SubscriptionUpdateParams();
        billingFlowParams.d = new ArrayList();
        billingFlowParams.c = com.google.android.gms.internal.play_billing.T_2.u(arrayList);
        return billingFlowParams;
    }
}
