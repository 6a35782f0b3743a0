// The example app: uses each module's jobs once and prints what comes back.
var calendar = require('cc.conferences.calendar');
Ti.API.info('calendar opened: ' + calendar.newEventWithIntent({
	title: 'Keynote', notes: 'Opening talk', location: 'Hall A',
	startDate: new Date(2027, 3, 12, 9, 0), endDate: 1807000000
}));

var webview = require('cc.conferences.webview');
var page = webview.createExtendedWebView({url: 'https://conference.example/schedule', schemes: ['mailto']});
page.addEventListener('shouldLoad', function (e) {
	Ti.API.info('shouldLoad ' + e.scheme + ': ' + e.url);
});
Ti.UI.currentWindow.add(page);
Ti.API.info('web view url: ' + page.url);
