/*
 * Shows the downline's commission and a list of withdraw options. onCreate builds a SimpleSheet
 * and a WithdrawSheet, and attaches a DownlineWithdrawHolder bound to this fragment. onCreateView
 * inflates the layout and hooks up the toolbar. onViewCreated parses the account JSON, formats its
 * komisi as rupiah, and fills the list from the list_widraw string array. Each list item is
 * handled by an ActionHandler that carries the parsed account.
 */
package id.lanmerio.whitelabel.view.downline;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.ArraysKt;
import app.downline.ui.DownlineWithdrawHolder;
import app.home.adapter.HomeContentAdapter;
import com.google.gson.Gson;
import app.nav.ActionHandler;
import app.sheet.SimpleSheet;
import app.sheet.WithdrawSheet;
import app.ui.ViewModelFragment;
import util.AppUtils;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;

import java.util.List;

public final class DownlineWithdrawFragment extends ViewModelFragment {
   public WithdrawSheet withdrawSheet;
   public SimpleSheet simpleSheet;

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // accountJson is the string DownlineActivity copied from the "userInfoString" extra.
      Account account = new Gson().fromJson(this.getAccountViewModel().accountJson, Account.class);
      // The list shows the options in the order the string array resource defines them.
      String[] withdrawOptions = this.getResources().getStringArray(R.array.list_widraw);
      List options = ArraysKt.toList(withdrawOptions);
      TextView commissionView = (TextView)view.findViewById(R.id.komisi);
      if (commissionView != null) {
         String komisi = account.getKomisi();
         // Example: komisi "150000" is parsed to 150000 and then formatted. A null komisi is
         // formatted as 0.
         commissionView.setText(AppUtils.formatRupiah(Long.valueOf(komisi != null ? Long.parseLong(komisi) : 0L), true));
      }

      ((RecyclerView)view.findViewById(R.id.rv_list))
            .setAdapter(new HomeContentAdapter(this.requireContext(), options, new ActionHandler(this, 5, account)));
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      BaseBundle arguments = this.getArguments();
      if (arguments != null) {
         arguments.getString("param1");
         arguments.getString("param2");
      }

      this.simpleSheet = new SimpleSheet(this.requireContext());
      this.withdrawSheet = new WithdrawSheet(this.requireContext());
      // The holder is set right after the sheet is constructed, so the sheet always has it before
      // any view exists.
      this.withdrawSheet.holder = new DownlineWithdrawHolder(this);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // This fragment attaches the toolbar at inflate time rather than in onViewCreated.
      View view = inflater.inflate(R.layout.fragment_downline_withdraw, container, false);
      if (view != null) {
         ((CpToolbar)view.findViewById(R.id.toolbar)).setActivity(this.requireActivity());
      } else {
         view = null;
      }

      return view;
   }
}
