/*
 * What the web controllers need from the parameter table: the unit list, one unit's values, page
 * labels, the password, running a test action, and reading or saving the language. In
 * DeviceService, langId indexes LocaleCharsets.locales.
 */
package web.service;

import java.util.List;

import web.model.Data;
import web.model.Device;
import web.model.Labels;
import web.model.Test;

public interface IDeviceService
{
    List<Device> list(int langId);

    Data load(int id, int langId);

    Labels getLabelCommon(int langId);

    Labels getLabelShow(int langId);

    Labels getLabelLogin(int langId);

    Labels getLabelControl(int langId);

    String getPassword();

    Test getTest(int id);

    void handleTestAction(int id, int action, String time);

    List<String> getLanguages(int langId);

    void saveLanguage(int language);

    int getLanguage();
}
