/*
 * Spring MVC setup for the monitor's web pages. It scans web.controller for controllers and loads
 * FreeMarker templates in UTF-8 from web/views on the classpath. A view name such as "show"
 * resolves to show.ftl there. DeviceService is the IDeviceService bean that the controllers
 * receive.
 */
package web;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;
import org.springframework.web.servlet.view.freemarker.FreeMarkerViewResolver;

import web.service.DeviceService;
import web.service.IDeviceService;

@Configuration
@EnableWebMvc
@ComponentScan("web.controller")
public class WebConfig
{
    @Bean
    public FreeMarkerConfigurer freeMarkerConfigurer()
    {
        FreeMarkerConfigurer configurer = new FreeMarkerConfigurer();
        configurer.setTemplateLoaderPath("classpath:/web/views/");
        configurer.setDefaultEncoding("UTF-8");
        return configurer;
    }

    @Bean
    public FreeMarkerViewResolver viewResolver()
    {
        // The prefix stays empty because the template loader path already points at the views
        // folder; only ".ftl" is appended.
        FreeMarkerViewResolver resolver = new FreeMarkerViewResolver("", ".ftl");
        resolver.setContentType("text/html;charset=UTF-8");
        return resolver;
    }

    @Bean
    public IDeviceService deviceService()
    {
        return new DeviceService();
    }
}
