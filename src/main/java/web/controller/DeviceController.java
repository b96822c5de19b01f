/*
 * Spring MVC controller for a web view of devices: a device list, per-device detail pages and
 * JSON, a password login, test actions and a language choice. All data and labels come from the
 * injected IDeviceService. The language id is resolved by getLanguage and, with the password and
 * product name, kept in the HTTP session through @SessionAttributes, so it is reused across
 * requests. A session "login" attribute, set by a correct password, gates the control pages.
 */
package web.controller;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.SessionAttributes;

import web.common.Constants;
import web.model.Data;
import web.model.Device;
import web.model.Test;
import web.service.IDeviceService;

@Controller
@SessionAttributes({"password", "langId","productName"})
public class DeviceController implements Constants {
	private IDeviceService deviceService;

	public IDeviceService getDeviceService() {
		return deviceService;
	}

	@Resource
	public void setDeviceService(IDeviceService deviceService) {
		this.deviceService = deviceService;
	}
	
	// Labels added without a name are stored under the attribute name Spring derives from their
	// class.
	@RequestMapping(value = { "/list", "/" })
	public String list(Model model) {
		int langId=getLanguage(model);
		model.addAttribute(deviceService.getLabelCommon(langId));		
		model.addAttribute("password",deviceService.getPassword());
		model.addAttribute("devices", deviceService.list(langId));
		model.addAttribute("productName","UpsGuard-Manager");
		return "list";
	}

	@RequestMapping(value = "/listJson", method = RequestMethod.GET)
	@ResponseBody
	public List<Device> listJson(Model model,HttpSession session) {
		return deviceService.list(getLanguage(model));
	}

	@RequestMapping(value = "/{id}", method = RequestMethod.GET)
	public String show(@PathVariable int id, Model model,
			HttpServletRequest request, HttpSession session) {
		model.addAttribute(deviceService.load(id, getLanguage(model)));
		// The second getLanguage call finds langId already in the model and does not ask the
		// service again.
		model.addAttribute(deviceService.getLabelShow(getLanguage(model)));		
		return "show";
	}

	@RequestMapping(value = "/{id}/json", method = RequestMethod.GET)
	@ResponseBody
	public Data showJson(@PathVariable int id, Model model, HttpSession session) {
		return deviceService.load(id, getLanguage(model));
	}

	@RequestMapping(value = "/{id}/login", method = RequestMethod.GET)
	public String login(@PathVariable int id, Model model, HttpSession session) {
		model.addAttribute("id", id);
		// A session that is already logged in goes straight to the control page instead of the
		// form.
		if (session.getAttribute("login") != null) {
			return forwardToControl(id, model);
		}
		model.addAttribute(deviceService.getLabelLogin(getLanguage(model)));
		return "login";
	}
	
	private String forwardToControl(int id,Model model){
		model.addAttribute(deviceService.getTest(id));
		model.addAttribute(deviceService.getLabelControl(getLanguage(model)));
		return "control";
	}

	// The posted password is compared with the service's stored one. A match sets "login" for the
	// rest of the session; a mismatch sets "error" and shows the form again.
	@RequestMapping(value = "/{id}/login", method = RequestMethod.POST)
	public String login(@PathVariable int id, String password, Model model,HttpSession session) {
		if (deviceService.getPassword().equals(password)) {
			session.setAttribute("login",Boolean.TRUE);
			return forwardToControl(id, model);
		} else {
			session.setAttribute("error", Boolean.TRUE);
			model.addAttribute(deviceService.getLabelLogin(getLanguage(model)));
			return "login";
		}

	}

	@RequestMapping(value = "/{id}/control", method = RequestMethod.GET)
	public String control(@PathVariable int id, Model model, HttpSession session) {
		model.addAttribute("id", id);
		// Sets "error" to FALSE, unlike the failed POST, which sets TRUE, then shows the login
		// form.
		if (session.getAttribute("login") == null) {
			session.setAttribute("error", Boolean.FALSE);
			model.addAttribute(deviceService.getLabelLogin(getLanguage(model)));
			return "login";
		} else {
			return forwardToControl(id, model);
		}

	}

	@RequestMapping(value = "/{id}/control", method = RequestMethod.POST)
	public String control(@PathVariable int id, Test test, Model model, HttpSession session) {
		if (session.getAttribute("login") == null) {
			// Without a login no action runs; this falls back to the GET handler, which shows the
			// login form.
			return control(id, model, session);
		}
		// Drops the password from the model before the action and the "back" view.
		model.asMap().remove("password");
		deviceService.handleTestAction(id, test.getAction(), test.getTime());
		model.addAttribute("id", id);
		return "back";
	}

	@RequestMapping(value = "/{id}/error", method = RequestMethod.GET)
	public String error(@PathVariable int id, Model model) {
		model.addAttribute("id", id);
		return "error";
	}
	
	@RequestMapping(value = "/language", method = RequestMethod.GET)
	public String language(Model model,HttpSession session){
		int langId=getLanguage(model);
		model.addAttribute(deviceService.getLabelCommon(langId));
		model.addAttribute("languages", deviceService.getLanguages(langId));
		return "language";
	}
	
	@RequestMapping(value = "/language", method = RequestMethod.POST)
	public String language(int language,Model model,HttpSession session){
		// Because langId is a session attribute, the new value is kept for this session, while
		// saveLanguage stores it through the service.
		model.addAttribute("langId", language);
		deviceService.saveLanguage(language);
		return "backHome";
	}
	
	// Uses langId from the model, which @SessionAttributes refills from the session. The service's
	// language is fetched and added only when langId is absent, so the first request of a session
	// sets it.
	private int getLanguage(Model model){
		if (!model.containsAttribute("langId")){
			model.addAttribute("langId",deviceService.getLanguage());
		}
		return (Integer)model.asMap().get("langId");
	}

	
}
