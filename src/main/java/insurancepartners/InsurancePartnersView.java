package insurancepartners;

import com.draretro.data.model.Insurer;

import java.util.List;

/**
 * What the insurance partners presenter shows: the partners it loaded, a failed load, and the
 * enter-details step once a partner is chosen.
 */
public interface InsurancePartnersView {

    void showPartners(List<Insurer> partners);

    void showPartnersLoadFailed();

    void showEnterDetails();
}
