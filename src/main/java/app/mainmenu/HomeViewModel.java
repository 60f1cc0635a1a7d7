/*
 * Shared state of the main menu screens, held as LiveData and plain fields that fragments and
 * callbacks read and write. loadInformation launches a paged fetch in the view model scope, and
 * mergeResults folds returned posts into informationItems. setPrabayarGroup replaces the product
 * groups with a Prepaid group, and addPascabayarGroup appends a Postpaid one, so the prepaid call
 * has to come first. The remaining fields hold selected pager pages, navigation Intents and banner
 * ids posted by click handlers.
 */
package app.mainmenu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import app.main.AccountViewModel;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.HomeProduct;
import id.lanmerio.whitelabel.model.HomeProductGroup;
import id.lanmerio.whitelabel.modelnetwork.PascabayarCategory;
import id.lanmerio.whitelabel.modelnetwork.PrabayarCategory;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class HomeViewModel extends ViewModel {
    /**
     * Last selected history tab, written by the history page listener.
     */
    public int historyPage;
    /**
     * Last selected downline tab, written by the downline page listener.
     */
    public int downlinePage;
    /**
     * Page last requested by loadInformation; null until the first call, and read by the
     * information fetch.
     */
    public Integer informationPage;
    public final MutableLiveData bannerInfoId;
    /**
     * Receives the Intents posted by click handlers; starts as null.
     */
    public final MutableLiveData navigateEvent;
    public final MutableLiveData transferOptions;
    public final MutableLiveData banners;
    public final MutableLiveData productGroups;
    public List historyTabs;
    public List downlineTabs;
    public final MutableLiveData isLoading;
    public final MutableLiveData hasMoreInformation;
    public final MutableLiveData informationItems;
    public final MutableLiveData accountMenu;

    public HomeViewModel() {
        // Banner section with null
        this.bannerInfoId = new MutableLiveData(null);
        this.navigateEvent = new MutableLiveData(null);
        this.transferOptions = new MutableLiveData();
        this.banners = new MutableLiveData();
        this.productGroups = new MutableLiveData();
        this.historyTabs = new ArrayList();
        this.downlineTabs = new ArrayList();

        // Both flags start as false rather than null, so observers always get a Boolean.
        this.isLoading = new MutableLiveData(Boolean.FALSE);
        this.hasMoreInformation = new MutableLiveData(Boolean.FALSE);
        this.informationItems = new MutableLiveData();
        this.accountMenu = new MutableLiveData();
    }

    public final void loadInformation(AccountViewModel account, Integer page) {
        Intrinsics.checkNotNullParameter(account, "sharedViewModel");

        // A null page never equals the stored one, so loadInformation(account, null) reloads page
        // 1 even when page 1 is already loaded.
        Integer loadedPage = this.informationPage;
        // Asking again for the page already loaded is a no-op. Without this, every call would
        // start another load.
        if (loadedPage != null && Intrinsics.areEqual(loadedPage, page)) {
            return;
        }

        // A null page falls back to page 1, and it is stored before the launch because the fetch
        // reads informationPage.
        if (page == null) page = 1;
        this.informationPage = page;

        // hasMoreInformation is cleared before every launch.
        this.hasMoreInformation.setValue(Boolean.FALSE);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);

        // The load runs in the view model scope, so it is cancelled when this ViewModel is
        // cleared.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InformationLoadBlock(account, this, null));
    }

    /**
     * Appends the Postpaid section to the main menu groups.
     */
    public final void addPascabayarGroup(List newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");

        ArrayList products = new ArrayList();

        Iterator iterator = newData.iterator();
        while (iterator.hasNext()) {
            PascabayarCategory pascabayarCategory = (PascabayarCategory) iterator.next();

            // Postpaid products get the fixed values "2" and "YES" where prepaid ones take
            // getWithPrefix and getAvailable_for_demo.
            products.add(new HomeProduct(
                    pascabayarCategory.getId(),
                    pascabayarCategory.getProduct_id(),
                    pascabayarCategory.getProduct_name(),
                    "2",
                    pascabayarCategory.getIcon(),
                    pascabayarCategory.getStatus(),
                    "YES",
                    pascabayarCategory.getCreated_by(),
                    pascabayarCategory.getUpdated_by(),
                    pascabayarCategory.getCreated_at(),
                    pascabayarCategory.getUpdated_at()));
        }

        ArrayList groups = CollectionsKt.arrayListOf(
                new HomeProductGroup[]{new HomeProductGroup("Pascabayar", products, R.id.action_blankFragment_to_purchasePascabayarFragment)});

        MutableLiveData list = this.productGroups;
        // The group is appended in place only when a list already exists; while productGroups is
        // still unset, the Postpaid group is dropped.
        ArrayList current = (ArrayList) list.getValue();
        if (current != null) {
            current.addAll(groups);
        }
        // Setting the same list again tells observers about the in-place change.
        list.setValue(list.getValue());
    }

    /**
     * Initiates the section of the main menu: Prepaid.
     */
    public final void setPrabayarGroup(List newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");

        ArrayList products = new ArrayList();

        Iterator iterator = newData.iterator();
        while (iterator.hasNext()) {
            PrabayarCategory prabayarCategory = (PrabayarCategory) iterator.next();

            HomeProduct homeProduct = new HomeProduct(prabayarCategory.getId(), prabayarCategory.getProduct_id(),
                    prabayarCategory.getProduct_name(), prabayarCategory.getWithPrefix(), prabayarCategory.getIcon(), prabayarCategory.getStatus(),
                    prabayarCategory.getAvailable_for_demo(), prabayarCategory.getCreated_by(), prabayarCategory.getUpdated_by(),
                    prabayarCategory.getCreated_at(), prabayarCategory.getUpdated_at());
            products.add(homeProduct);
        }

        ArrayList groups = CollectionsKt.arrayListOf(
                new HomeProductGroup[]{new HomeProductGroup("Prabayar", products, R.id.action_blankFragment_to_purchasePrabayarFragment)});

        // Replaces any earlier groups, a Postpaid one included, with a one-element list.
        this.productGroups.setValue(groups);
    }

    /**
     * Appends new information posts to the current list; replaces it when either list is empty.
     */
    public final void mergeResults(List newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");

        Object merged;
        MutableLiveData list = this.informationItems;
        // The current value is read as an ArrayList, and newData must be an ArrayList too, because
        // it is cast when it replaces the list.
        Collection current = (ArrayList) list.getValue();

        if (current != null && !current.isEmpty()) {
            Collection newItems = (Collection) newData;
            if (!newItems.isEmpty()) {
                ArrayList currentList = (ArrayList) list.getValue();
                if (currentList != null) {
                    // For example, current [a, b] and new [c] give the same list object holding
                    // [a, b, c]. Current [a, b] and new [] give the empty new list.
                    currentList.addAll(newItems);
                }
                merged = list.getValue();
            } else {
                merged = (ArrayList) newData;
            }
        } else {
            merged = (ArrayList) newData;
        }
        list.setValue(merged);
    }

}
